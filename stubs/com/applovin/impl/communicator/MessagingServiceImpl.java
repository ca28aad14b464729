// Stand-in for an AppLovin SDK internal (com.applovin.impl.communicator.MessagingServiceImpl): the
// thread factory step of its message bus. Done locally: a plain named thread for the runnable.
package com.applovin.impl.communicator;

public final class MessagingServiceImpl {
    public static Thread e(Runnable runnable) {
        return new Thread(runnable, "AppLovinSdk:com.applovin.communicator");
    }
}
