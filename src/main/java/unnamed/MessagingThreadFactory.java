/*
 * ThreadFactory whose threads are whatever MessagingServiceImpl.e returns for each runnable.
 */
package unnamed;

import com.applovin.impl.communicator.MessagingServiceImpl;

import java.util.concurrent.ThreadFactory;

public final class MessagingThreadFactory implements ThreadFactory
{
    @Override
    public final Thread newThread(final Runnable runnable) {
        return MessagingServiceImpl.e(runnable);
    }
}
