// Stand-in for an AppLovin SDK internal (com.applovin.impl.communicator.MessagingServiceImpl): the
// thread factory step of its message bus. Done locally: a plain named thread for the runnable.
package com.applovin.impl.communicator;

public final class MessagingServiceImpl {
    public static Thread e(Runnable runnable) {
        return new Thread(runnable, "AppLovinSdk:com.applovin.communicator");
    }

    /** Delivers a posted message; with no AppLovin SDK there is no subscriber to hear it. */
    public static void d(CommunicatorMessageImpl message) {
    }
}
