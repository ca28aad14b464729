/*
 * Logs each rewarded-ad request under the "AdsLoader" tag and returns at once; loader, onShown,
 * onFailed, onRewarded and mask are never read.
 */
package unnamed

/**
 * Shows the placement's rewarded ad and tells onRewarded once the reward is earned. This build
 * links no ad network, so no rewarded ad is ever available: nothing is shown and no reward is
 * granted (onRewarded is not called).
 */
fun AdsLoader.Companion.showRewardedAd(
    loader: Any?,
    placement: String,
    onShown: Any?,
    onFailed: Any?,
    onRewarded: ((Any?) -> Any?)?,
    mask: Int
) {
    android.util.Log.d("AdsLoader", "showRewardedAd: no rewarded ad for $placement")
}
