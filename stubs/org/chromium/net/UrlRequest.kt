// Stand-in for Cronet's request type (org.chromium.net cronet-api is not served here).
package org.chromium.net

abstract class UrlRequest
