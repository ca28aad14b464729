/*
 * Checks three ad placements in a test environment where no ad loads. The language screen hides
 * both ad containers but still fills its list. The private-folder add-files button goes straight
 * to the picker. The import tile's free-unlock path closes the offer dialog without opening
 * anything. Each test builds the screen, idles the main looper so posted callbacks run, clicks and
 * idles again before asserting.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import unnamed.MyRecordingsFragment

/** Ad placements with no ad network: the no-fill path hides the containers, the no-ad path goes on. */
@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {

    @Test
    fun languageScreenShowsItsListWithTheAdContainersHidden() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewLanguageActivity::class.java)
            .putExtra("FromSplash", "fromSplash")
        val activity = Robolectric.buildActivity(NewLanguageActivity::class.java, intent).setup().get()
        // Idling lets the posted load-failure handling run before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Language_Top and Language_Bottom: no fill, so both containers stay hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.adsWidgetBanner).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.adsWidget).visibility)
        val list = activity.findViewById<RecyclerView>(R.id.language_recycler_view)
        assertEquals(View.VISIBLE, list.visibility)
        // A non-zero item count proves the list was filled even though the ads failed.
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun privateFolderAddFilesGoesOnToThePickerWhenNoRewardedAdShows() {
        val activity = Robolectric.buildActivity(PrivateFolderMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Private_Folder_Main_Add_File_Done: no ad can show, so the file picker opens at once.
        activity.findViewById<View>(R.id.tvAddFiles).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        // The safe calls turn a missing intent into an assertion mismatch rather than a
        // NullPointerException.
        assertEquals(AddFilesToPvtActivity::class.java.name, started?.component?.className)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun importTileUnlockForFreeWithNoRewardedAdOpensNothing() {
        // A bare FragmentActivity hosts the fragment so only its code runs. commitNow attaches it
        // synchronously, so requireView works on the next lines.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MyRecordingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // A free user's import tap offers the pro dialog; "unlock for free" asks for the
        // Recording_Import_Tab_Rewarded ad, none shows, no reward is earned: the picker stays shut.
        fragment.requireView().findViewById<View>(R.id.tvImportCount).performClick()
        // getLatestDialog is the last dialog shown, which is the offer the import tap opened.
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        offer.findViewById<View>(R.id.clUnlockFree).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(offer.isShowing)
        // null means no activity, and so no picker, was started after the offer closed.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
