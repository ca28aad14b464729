// Stand-in for an AppLovin SDK internal (com.applovin.impl.p8, its ad web view script steps) that
// WebViewScriptTask runs. No ad web view ever exists in this build (no ad network is linked), so
// both steps do nothing.
package com.applovin.impl;

import android.webkit.WebView;

public final class p8 {
    public static void d(WebView webView, String script) {
    }

    public static void f(WebView webView, String script) {
    }
}
