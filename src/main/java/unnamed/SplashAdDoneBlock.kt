/*
 * Marks the splash's monetization step as finished once the ad step ends; adShown only goes into
 * the log line, so a shown ad and a skipped one unblock the splash alike.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs in the splash view model's scope once the splash ad step has ended (ActionFunction kind 4),
 * shown or not: the monetization step reports done, which lets prepareSplash finish.
 */
class SplashAdDoneBlock(
    private val viewModel: SplashViewModel,
    private val adShown: Boolean,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        android.util.Log.d("SplashViewModelTAG", "onSplashAdDone: monetization done, ad shown $adShown")
        viewModel.onMonetizationDone()
    }
}
