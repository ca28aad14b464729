// Stand-in for the Google Mobile Ads (next-gen SDK) response info (not served here).
package com.google.android.libraries.ads.mobile.sdk.common

class ResponseInfo
