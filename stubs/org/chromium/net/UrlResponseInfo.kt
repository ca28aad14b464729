// Stand-in for Cronet's response info (org.chromium.net cronet-api is not served here).
package org.chromium.net

abstract class UrlResponseInfo {
    abstract fun getUrlChain(): List<String>
}
