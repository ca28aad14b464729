// Stand-in for Pangle's (bytedance open ad SDK) obfuscated ad-material model, only passed
// through ClickActionListener kind 6; no ad network is linked into this build.
package com.bytedance.sdk.openadsdk.core.model;

public class wp {
}
