/*
 * Tests LanguageActivity and the two home screens it can lead to, NewDrawerMainActivity and
 * MainActivityC. pickLanguage is shared with other test classes: it lays out the language list so
 * a row can be tapped, then confirms the choice. The language tests check both exits of
 * LanguageActivity. Started with source "fromSplash", it saves the choice to preferences and opens
 * the drawer home; started with no source, it returns a result. The home tests switch tabs and
 * then use back, which first returns to tab 0 and only then leaves.
 */
package com.galtanex.recordaudio.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PreferenceStore
import java.time.Duration

/** The other-version language screen and the two homes it opens: their main controls do their jobs. */
@RunWith(RobolectricTestRunner::class)
class OtherVersionHomesTest {

    /**
     * A getter rather than a stored value, so each use fetches the shadow of the looper belonging
     * to the current test's main thread.
     */
    private val main get() = shadowOf(Looper.getMainLooper())

    companion object {
        /** Taps the language at position in the language screen's list, then its move-on button. */
        fun pickLanguage(activity: LanguageActivity, position: Int) {
            // A RecyclerView makes view holders only once it has been measured and laid out, so
            // without these two calls findViewHolderForAdapterPosition returns null and the !!
            // throws. The size is 1080 by 2000 px with EXACTLY specs, which gives room for the
            // rows up to the position tapped.
            val list = activity.binding.languageRecyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            activity.binding.moveView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun languagePickedFromSplashIsStoredAndTheDrawerHomeOpens() {
        // The "source" extra set to "fromSplash" sends the picked language on to a home screen
        // instead of back to the caller.
        val intent = Intent(RuntimeEnvironment.getApplication(), LanguageActivity::class.java).putExtra("source", "fromSplash")
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        // Position 7 is French in FileUtils.buildLanguageList.
        pickLanguage(activity, 7)
        assertEquals("fr", activity.currentLanguage)
        // The choice has to reach the "VOICE_RECORDER_PREF" file: both the language code and the
        // flag that a language was chosen are checked there.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)
        assertEquals("fr", prefs.getString(PreferenceStore.KEY_APP_LANGUAGE, null))
        assertTrue(prefs.getBoolean(PreferenceStore.KEY_LANGUAGE_SELECTED, false))
        // On the splash path the drawer home is the screen expected next, and the language screen
        // finishes itself.
        assertEquals(NewDrawerMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun languagePickedFromSettingsReturnsItsNameAndCodeAndCloses() {
        // Started with no source extra, the screen returns its choice as a result. Position 8 is
        // expected to give the code "de-DE".
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        pickLanguage(activity, 8)
        val result = shadowOf(activity)
        assertEquals(android.app.Activity.RESULT_OK, result.resultCode)
        // The code travels in the result Intent under the key held in languageX5Code.
        assertEquals("de-DE", result.resultIntent.getStringExtra(LanguageActivity.languageX5Code))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerHomeTabsSwitchAndBackReturnsToTheFirstThenExits() {
        // use closes the controller when the block ends, which tears the activity down so it does
        // not run on into the next test.
        Robolectric.buildActivity(NewDrawerMainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val content = activity.binding.content
            // Advances the main looper by 200 ms, so work the home posts with a short delay at
            // startup runs before the tabs are tapped.
            main.idleFor(Duration.ofMillis(200))
            content.tvThirdTab.performClick()
            main.idle()
            // The third tab is index 2. On that page both the import icon and the search icon are
            // expected to be visible.
            assertEquals(2, content.mainViewPager.currentItem)
            assertEquals(View.VISIBLE, content.ivHomeImport.visibility)
            assertEquals(View.VISIBLE, content.ivHomeSearch.visibility)

            // The first back press from a page other than the first goes to page 0 and does not
            // leave.
            activity.onBackPressedDispatcher.onBackPressed()
            main.idle()
            assertEquals(0, content.mainViewPager.currentItem)

            // A second back press, now on page 0, opens the exit dialog. Its exit button is
            // expected to dismiss the dialog and finish the activity.
            activity.onBackPressedDispatcher.onBackPressed()
            main.idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.exitDialogExit).performClick()
            assertFalse(dialog.isShowing)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun tabbedHomeTabsSwitchThePagesAndBackReturnsToTheFirst() {
        // The same 200 ms head start is given here before the tab layout is read.
        Robolectric.buildActivity(MainActivityC::class.java).setup().use { controller ->
            val activity = controller.get()
            val binding = activity.binding
            main.idleFor(Duration.ofMillis(200))
            // Three tabs; selecting tab 1 should move the pager to page 1 and show the selection
            // icon.
            assertEquals(3, binding.tabMain.tabCount)
            binding.tabMain.getTabAt(1)!!.select()
            main.idle()
            assertEquals(1, binding.viewPager.currentItem)
            assertEquals(View.VISIBLE, binding.ivOnSelection.visibility)

            // Back moves both the pager and the selected tab to 0, so the two stay in step.
            activity.onBackPressedDispatcher.onBackPressed()
            main.idle()
            assertEquals(0, binding.viewPager.currentItem)
            assertEquals(0, binding.tabMain.selectedTabPosition)
        }
    }
}
