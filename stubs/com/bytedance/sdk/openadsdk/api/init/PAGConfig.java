// Stand-in for Pangle's SDK config (com.bytedance.sdk.openadsdk.api.init.PAGConfig): keeps the
// personalised-ads consent; no Pangle SDK is linked.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private static int paConsent;

    public static void setPAConsent(int consent) {
        paConsent = consent;
    }
}
