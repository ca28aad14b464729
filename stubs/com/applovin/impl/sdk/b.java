// Stand-in for an obfuscated AppLovin SDK class (com.applovin.impl.sdk.b): its static `a`, a posted
// step MultiTaskRunnable's last case hands it to. No AppLovin SDK runs in this build.
package com.applovin.impl.sdk;

public final class b {
    public static void a(b target) {
    }
}
