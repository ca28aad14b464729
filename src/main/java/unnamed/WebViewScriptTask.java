/*
 * Wraps a WebView and a string in a Runnable so the call can run later on whatever thread executes
 * it; type 0 passes them to p8.d, and any other type passes them to p8.f.
 */
package unnamed;

import android.webkit.WebView;

import com.applovin.impl.p8;

public final class WebViewScriptTask implements Runnable {
    public final int type;
    public final WebView webView;
    public final String script;

    public WebViewScriptTask(WebView webView, String str, int i) {
        this.type = i;
        this.webView = webView;
        this.script = str;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                WebView webView = this.webView;
                String str = this.script;
                p8.d(webView, str);
                return;
            default:
                WebView webView2 = this.webView;
                String str2 = this.script;
                p8.f(webView2, str2);
                return;
        }
    }
}
