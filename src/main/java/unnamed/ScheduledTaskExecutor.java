/*
 * Combines scheduled execution, Guava listenable futures and AutoCloseable into one executor type.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledTaskExecutor
extends ScheduledExecutorService, com.google.common.util.concurrent.ListeningExecutorService,
AutoCloseable {
}
