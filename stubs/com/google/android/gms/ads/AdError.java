// Stand-in for the Google Mobile Ads SDK's error type (com.google.android.gms.ads.AdError), which
// AdInitListener's failure callback carries. No ad SDK is linked: nothing ever reports one here.
package com.google.android.gms.ads;

public class AdError {
}
