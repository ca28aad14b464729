/*
 * Covers MainActivityC's three pages and its shared fields, the language row in SettingsActivity,
 * and the favourite button in PlayingActivity. The wav and waitFor helpers come from
 * MyRecordingsListsTest. The tests make recording files under the app's external files dir, and
 * one also adds a database row directly. They then check what the screens show. One test changes
 * the global AppConfig.mainScreenType and puts it back in a finally block, so later tests in the
 * same process see the usual value.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AppComponent
import unnamed.AppConfig
import unnamed.ComponentLookup
import unnamed.FavouritesViewModel
import unnamed.MediaUtils
import unnamed.MyRecordingsFragment
import unnamed.MyRecordingsListsTest.Companion.wav
import unnamed.MyRecordingsListsTest.Companion.waitFor
import unnamed.RecorderFragment
import unnamed.RecordingItem
import java.io.File

/** The tabbed home's pages and fields, the settings language row, the older player's favourite. */
@RunWith(RobolectricTestRunner::class)
class OtherVersionRolesTest {
    /**
     * Getters, so every use resolves the current test's application and main looper.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun tabbedHomeRecordingsTabListsTheRecordingsAndItsSelectionIsReset() {
        // wav creates the file at this path and returns it; its name is the text the Recordings
        // row is expected to show.
        val saved = wav(File(app.getExternalFilesDir(null), "Recordings/Memo.wav"))
        Robolectric.buildActivity(MainActivityC::class.java).setup().use { controller ->
            val activity = controller.get()
            val binding = activity.binding
            assertTrue(activity.recorderFragment is RecorderFragment)
            binding.tabMain.getTabAt(1)!!.select()
            // The Recordings page fills in asynchronously, so the test waits until a tvFileName
            // view exists before it reads the page.
            assertTrue(waitFor { activity.recordingsFragment?.view?.findViewById<TextView>(R.id.tvFileName) != null })
            val page = activity.recordingsFragment!!.requireView()
            assertEquals(saved.name, page.findViewById<TextView>(R.id.tvFileName).text.toString())

            // Select, tick the recording, back out of selecting: the page's ticks are reset.
            binding.ivOnSelection.performClick()
            page.findViewById<CheckBox>(R.id.cbSelectFile).performClick()
            activity.onBackPressedDispatcher.onBackPressed()
            // waitFor is used here because the reset of the check box is not expected to happen
            // synchronously with the back press.
            assertTrue(waitFor { !page.findViewById<CheckBox>(R.id.cbSelectFile).isChecked })

            binding.tabMain.getTabAt(2)!!.select()
            assertTrue(waitFor { activity.playlistsFragment?.view != null })
            assertTrue(activity.playlistsFragment is MyRecordingsFragment)
        }
    }

    /** The tabbed home's sort icon orders the Recordings page, not the recorder's take. */
    @Test
    fun tabbedHomeSortIconReordersTheRecordingsAndLeavesTheRecorderAlone() {
        val root = app.getExternalFilesDir(null)
        // Gives the files modified times of 1e9, 2e9 and 3e9 ms in list order: Alpha, then Bravo,
        // then Charlie. So Charlie is the newest and Alpha the oldest.
        listOf("Default/Alpha.wav", "Meetings/Bravo.wav", "Default/Charlie.wav").forEachIndexed { i, path ->
            wav(File(root, path)).setLastModified(1_000_000_000L * (i + 1))
        }
        // Global setting. "C" makes the language screen, started from the splash, start an Intent
        // that MainActivityC can be built from.
        AppConfig.mainScreenType = "C"
        try {
            val language = Robolectric.buildActivity(LanguageActivity::class.java,
                Intent(app, LanguageActivity::class.java).putExtra("source", "fromSplash")).setup().get()
            OtherVersionHomesTest.pickLanguage(language, 0)
            // The home is built from the Intent the language screen started, so it receives
            // exactly what that screen passed on.
            Robolectric.buildActivity(MainActivityC::class.java, shadowOf(language).nextStartedActivity).setup().use { controller ->
                val activity = controller.get()
                activity.binding.tabMain.getTabAt(1)!!.select()
                // Reads the names from the row views currently attached to the list, in display
                // order; an empty list yields an empty result.
                val rows = {
                    val list = activity.recordingsFragment?.view?.findViewById<ViewGroup>(R.id.recyclerView)
                    (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it).findViewById<TextView>(R.id.tvFileName).text.toString() }
                }
                // Files from both folders, Default and Meetings, appear in one list sorted by
                // name: Alpha, Bravo, Charlie.
                assertTrue(waitFor { rows() == listOf("Alpha.wav", "Bravo.wav", "Charlie.wav") })

                activity.binding.ivSorting.performClick()
                // The next order: newest first.
                assertTrue(rows().toString(), waitFor { rows() == listOf("Charlie.wav", "Bravo.wav", "Alpha.wav") })
                // The recorder's next take is still a fresh one, not the continuing of an earlier recording.
                assertEquals(0, MediaUtils.sortOrder)
            }
        } finally {
            // Restored even when an assertion fails, since the setting is global and outlives this
            // test.
            AppConfig.mainScreenType = "New"
        }
    }

    @Test
    fun settingsLanguageRowShowsTheLanguageChosen() {
        // Picks position 7 from a LanguageActivity with no source extra, so the choice is only
        // stored. The settings row built next must then show it.
        OtherVersionHomesTest.pickLanguage(Robolectric.buildActivity(LanguageActivity::class.java).setup().get(), 7) // French

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { controller ->
            main.idle()
            val label = controller.get().findViewById<TextView>(R.id.language_text_view)
            assertEquals(app.getString(R.string.france), label.text.toString())
        }
    }

    @Test
    fun playerFavouriteMarksThePlayingRecordingAndBack() {
        val file = wav(File(app.getExternalFilesDir(null), "Recordings/Fav.wav"))
        // Gets the database from the app's component and inserts the recording's row with _isFav
        // 0. The favourite button then acts on a row that already exists.
        val db = (ComponentLookup.getAppComponent(app) as AppComponent).databaseProvider.get().openHelper.writableDatabase
        db.execSQL("INSERT INTO tbl_recording_model_new (_mDirFileName,_mDirPath,_mDirFilesCount,_mDisplayName,_mPath,_mFileSize,_mFormattedFileSize,_mModified,_mFormattedDate,_mFormattedTime,_mDuration,_mFormattedDuration,_isFav,_mFilesCount) VALUES ('Recordings',?,0,'Fav.wav',?,0,'',0,'','',0,'',0,'0')",
            arrayOf<Any>(file.parent!!, file.path))
        // Playlist items are global, so the list is cleared before the single item at position 0
        // that the Intent points to is added.
        MediaUtils.playlistItems.clear()
        MediaUtils.playlistItems.add(RecordingItem(0, "", "", 0, file.name, file.path, 0L, "", 0L, "", "", 1000L, "00:01", false, ""))
        // Registers a 1000 ms duration for the path, so the shadow MediaPlayer accepts this file
        // as its data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        val intent = Intent(app, PlayingActivity::class.java).putExtra("filePosition", 0)
        Robolectric.buildActivity(PlayingActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            main.idle()
            val button = activity.binding.favoriteButton
            // A new FavouritesViewModel, not the activity's own, is used to check that the
            // favourite mark can be read back outside the player.
            val store = FavouritesViewModel()

            button.performClick()
            assertTrue(waitFor { store.isFavourite(file.path) })
            // Favourite state is drawn as the theme colour tinted SRC_ATOP; the unfavoured state
            // uses textDullColor.
            assertEquals(PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_ATOP), button.colorFilter)

            button.performClick()
            assertTrue(waitFor { !store.isFavourite(file.path) })
            assertEquals(PorterDuffColorFilter(activity.resolveColor(R.color.textDullColor), PorterDuff.Mode.SRC_ATOP), button.colorFilter)
        }
    }
}
