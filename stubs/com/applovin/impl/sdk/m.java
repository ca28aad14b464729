// Stand-in for AppLovin SDK internal com.applovin.impl.sdk.m (the SDK cannot be had here): only the
// static b the merged RecordingRunnable's default case forwards to; with no SDK it does nothing.
package com.applovin.impl.sdk;

public class m {
    public static void b(m sdk, String first, int index, String second) {
    }
}
