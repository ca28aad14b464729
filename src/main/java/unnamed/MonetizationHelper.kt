/*
 * Holds app-wide flags that keep ads from showing while the user leaves and returns to the app.
 */
package unnamed

import com.galtanex.recordaudio.AppClass

/** App-wide ad switches the screens flip around trips out of the app. */
object MonetizationHelper {
    /**
     * Keeps the next full-screen (app-open) ad from showing, e.g. when the user comes back from
     * the system's app-details page.
     */
    @JvmStatic
    fun setSkipNextAd(skip: Boolean) {
        // Sets a global flag on AppClass that keeps its value until something writes it again.
        AppClass.suppressAds = skip
    }

    /** Whether app-open ads are held back; the home screen clears it once it has appeared. */
    @JvmField
    val appOpenBlocked = kotlinx.coroutines.flow.MutableStateFlow(false)
}
