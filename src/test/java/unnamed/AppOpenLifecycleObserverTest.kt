/*
 * Calls AppClass's app-open observer twice with the process lifecycle owner while a ThanksActivity
 * is resumed. The first onStart only turns app.initialized from false to true. The second,
 * standing for a return to the app, must show no dialog, start no screen and leave the activity
 * running.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.activities.ThanksActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** AppClass's app-open observer: the first start only marks the app started; a return shows no ad. */
@RunWith(RobolectricTestRunner::class)
class AppOpenLifecycleObserverTest {
    @Test
    fun returningToTheAppShowsNoAppOpenAd() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        // use closes the controller when the block ends, even if an assertion fails.
        Robolectric.buildActivity(ThanksActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val owner = ProcessLifecycleOwner.get()
            assertFalse(app.initialized)
            app.appOpenObserver.onStart(owner)
            assertTrue(app.initialized)
            // The monetization handler AppClass registered keeps the screen in front.
            assertSame(activity, app.monetizationHandler.currentActivity)
            app.appOpenObserver.onStart(owner)
            // Running the main looper lets anything the second onStart posted take effect before
            // the checks.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowDialog.getLatestDialog())
            assertNull(shadowOf(activity).nextStartedActivity)
            assertFalse(activity.isFinishing)
        }
    }
}
