// Stand-in for the AppLovin SDK's internal class com.applovin.impl.adview.a (obfuscated; not served):
// only the member WebViewTask calls. No ad network runs in this build, so it does nothing.
package com.applovin.impl.adview;

import android.webkit.WebView;

public final class a {
    public static void d(WebView view) {
    }
}
