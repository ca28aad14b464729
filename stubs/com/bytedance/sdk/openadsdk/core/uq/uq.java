// Stand-in for Pangle's (bytedance open ad SDK) obfuscated web-view controller, only passed
// through ClickActionListener kind 6; no ad network is linked into this build.
package com.bytedance.sdk.openadsdk.core.uq;

public class uq {
}
