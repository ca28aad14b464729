/*
 * Runnable acting on one WebView: mode 0 passes it to com.applovin.impl.adview.a.d, and other
 * modes destroy it.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewTask implements Runnable {
    public final WebView view;
    public final int mode;

    public WebViewTask(WebView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            com.applovin.impl.adview.a.d(this.view);
        } else {
            // other modes: just destroy
            this.view.destroy();
        }
    }
}
