package unnamed

import android.view.View

/**
 * View binding of activity_splash (the name is the one the callers use): the root and the views
 * the splash updates, its fake progress bar and percentage text and the two title lines. kind
 * tells which layout the binding was built for (2 = the splash).
 */
class DownloadingLocationBinding(
    val root: View,
    val percentageTextView: View,
    val fakeSplashProgressBar: View,
    val tvAdvance: View,
    val tvRecorder: View,
    val kind: Int
)
