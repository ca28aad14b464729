// Stand-in for the ads SDK's ad-format enum (dramerex.q6) that AdFormatParser2 parses names into:
// the Google Mobile Ads formats.
package dramerex;

public enum q6 {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    NATIVE,
    APP_OPEN
}
