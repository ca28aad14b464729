// Stand-in for the InMobi SDK entry (com.inmobi.sdk.InMobiSdk): the main-thread step that
// reports the end of initialisation, with an Error when a message is given.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static void b(SdkInitializationListener listener, String message) {
        listener.onInitializationComplete(message == null ? null : new Error(message));
    }
}
