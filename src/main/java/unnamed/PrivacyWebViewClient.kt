/*
 * Returns false for every request, so the WebView loads each URL itself, whatever its host or
 * scheme.
 */
package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the privacy policy and the pages it links to inside the screen's WebView instead of handing
 * them to a browser.
 */
class PrivacyWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}
