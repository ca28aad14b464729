/*
 * Logs the requested placement and returns at once. onShown, onFailed and onReward are never
 * invoked, and mask is never read.
 */
package unnamed

import android.content.Context
import android.util.Log

/**
 * Rewarded ads of the tabs (e.g. "Recording_Import_Tab_Rewarded"). Without an ad network no ad is
 * ever loaded, so the reward is never earned and onReward never runs (the no-fill path).
 */
object FormatInfo {
    @JvmStatic
    fun showRewardedAd(context: Context, placement: String, onShown: Any?, onFailed: Any?, onReward: (Any?) -> Any?, mask: Int) {
        Log.d("FormatInfo", "showRewardedAd: no ad for $placement")
    }
}
