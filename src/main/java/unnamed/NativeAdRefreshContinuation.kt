/*
 * Handles a show-state result for a native ad placement and calls the refresh callback only when
 * the ad was shown and its cached data matches the controller's visibility state; any other state
 * is reported instead.
 */
package unnamed

import android.util.Log
import com.mobile.monetization.ui.placement.RefreshMode

class NativeAdRefreshContinuation(
    private val controller: NativeAdShowWrapper,
    private val refreshAction: RefreshMode.RefreshOnAction,
    private val placementId: String,
    private val onRefresh: RefreshCallback,
    completion: kotlin.coroutines.Continuation<*>? = null
) {
    operator fun invoke(state: ShowState){
        if(state == ShowState.SHOWN){
            // Refresh runs each time unless the action is one-time, in which case it runs only
            // while visibilityState is 0; missing cached data returns silently.
            if(controller.visibilityState == 0 || !refreshAction.oneTime) {
                val data =
                    controller.viewCache[placementId] as NativeAdData?
                        ?: return
                if (data.displayState == controller.visibilityState) {
                    Log.d("NativeShowWrapperTAG", "showNativeAd: refreshing on action")
                    onRefresh()
                }
            }
        }else{
            ErrorReporter.reportUnexpected()
        }
    }
}
