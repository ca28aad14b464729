/*
 * Robolectric tests for the My recordings tab of the home screen and for the favourites screen.
 * Each test writes real WAV files into the app's external files directory with wav and opens an
 * activity inside use, so the activity is torn down at the end. Because the lists load off the
 * main thread and post their rows back, the tests poll with waitFor. names reads the visible row
 * titles from a whole view tree, and page finds a child fragment of the My recordings pager. star
 * marks a file as a favourite through the view model a list row uses, and must run before the
 * favourites screen is opened.
 */
package unnamed

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.activities.NewFavouritesActivity
import com.galtanex.recordaudio.activities.NewPlayingActivity
import com.galtanex.recordaudio.activities.VoiceToTextResultActivity
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.Shadows.shadowOf

/** My recordings (home tab 3) and the favourites screen: each tab lists what it names. */
@RunWith(RobolectricTestRunner::class)
class MyRecordingsListsTest {

    companion object {
        /** Lets the IO loads finish and the main looper run what they post. */
        fun settle() = waitFor { false }

        /** Runs the main looper (and lets background loads work) until done holds, at most 10 s. */
        fun waitFor(done: () -> Boolean): Boolean {
            // Each of at most 100 rounds moves the main looper's clock 50 ms and runs what became
            // due, then checks done, then sleeps in real time so background loads can progress.
            // The sleep is 50 ms for the first 10 rounds and 100 ms after, 10 × 50 + 90 × 100 =
            // 9.5 s in all. With done always false, as in settle, every round runs and the result
            // is false.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (done()) return true
                Thread.sleep(if (i < 10) 50 else 100)
            }
            // One last check after the final sleep; callers that ignore the result rely on their
            // own asserts.
            return done()
        }

        /** A one-second mono 16-bit 8 kHz WAV of silence. */
        fun wav(file: File): File {
            // Creates any missing folders so the write below has a place to go; a file without a
            // parent makes !! throw.
            file.parentFile!!.mkdirs()
            // 16000 bytes of zeros are 8000 two-byte samples, one second at 8000 Hz mono.
            val data = 16000
            val head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            // The standard 44-byte PCM header in little-endian order: RIFF size 36 + 16000, then a
            // 16-byte fmt chunk with format 1 (PCM), 1 channel, 8000 Hz, 16000 bytes per second
            // (8000 × 2), block align 2 and 16 bits, then the data chunk's size.
            head.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray()).put("fmt ".toByteArray())
                .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data)
            // Header and zeroed samples are written in one go, replacing any file already at that
            // path.
            file.writeBytes(head.array() + ByteArray(data))
            return file
        }

        /** Stars the listed recording at file as a list's star does (SubscriptionViewModel.update). */
        fun star(file: File) {
            // A fresh view model starts its own load; the wait lets it list the file before first
            // looks it up, and first throws if the file never appears.
            val lists = SubscriptionViewModel()
            waitFor { lists.state.value.any { it.path == file.absolutePath } }
            // Only isFav changes on the copy, so update receives the row as listed with the star
            // set.
            lists.update(lists.state.value.first { it.path == file.absolutePath }.copy(isFav = true))
            // Waits until a fresh favourites load reports the file starred, so a screen opened
            // next finds it.
            waitFor { FavouritesViewModel().loadRecordings(true).any { it.isFav && it.path == file.absolutePath } }
        }

        /** The rows' names of the first shown list under view. */
        fun names(root: View): List<String> {
            // Depth-first walk: titles come out in view-tree order, and only those shown (the view
            // and all its ancestors visible), so rows on hidden pager pages are left out.
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.id == R.id.tvRecNameList && v.isShown) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }
    }

    /** The page of My recordings' pager of the given class. */
    private fun page(activity: FragmentActivity, type: Class<out Fragment>): Fragment {
        // The first MyRecordingsFragment on the activity's manager; first throws if the tab has
        // never been opened.
        val tab = activity.supportFragmentManager.fragments.first { it is MyRecordingsFragment }
        // Pager pages are children of that tab, so they are looked up in its child manager.
        return tab.childFragmentManager.fragments.first { type.isInstance(it) }
    }

    /** Clicks the tab at index of the screen's (or My recordings') tab strip. */
    private fun selectTab(root: View, index: Int) {
        // findViewById returns the first tabMain in the tree; a missing tab makes !! throw, and
        // clicking the tab's view selects it as a tap would.
        root.findViewById<TabLayout>(R.id.tabMain).getTabAt(index)!!.view.performClick()
    }

    @Test
    fun recorderFilesListsTheSavedRecordingsAndVoiceToTextTheVoiceToTextItems() {
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().use { c ->
            val home = c.get()
            // One WAV in the default recordings folder, written before the tab opens so its first
            // load finds it.
            val saved = wav(File(home.getExternalFilesDir(null), home.getString(R.string.default_folder) + "/My_Recording1.wav"))
            home.changeTab(3, "")
            // The result is ignored; the assertions below fail on their own if no rows arrive.
            waitFor { names(home.window.decorView).isNotEmpty() }
            val recorderFiles = page(home, FavouritesRecorderFilesFragment::class.java).requireView()
            // Exactly one row, titled with the file name including its extension.
            assertEquals(listOf(saved.name), names(recorderFiles))
            assertTrue(recorderFiles.findViewById<RecyclerView>(R.id.rvPlaylists).adapter is RecordingsAdapter2)

            selectTab(home.window.decorView, 1)
            // The page for tab 1 may get its view only after the switch, so the wait is for that
            // view rather than for rows.
            waitFor { home.supportFragmentManager.fragments.first { it is MyRecordingsFragment }.childFragmentManager.fragments.any { it is MyRecordingFilesFragment && it.view != null } }
            assertTrue(page(home, MyRecordingFilesFragment::class.java).requireView().isShown)
        }
    }

    @Test
    fun aRecorderFilesRowStarsAndUnstarsItsRecordingAndStillOpensThePlayerAndItsOptions() {
        // lateinit lets the favourites screen opened after the home is closed check the same file.
        lateinit var saved: File
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().use { c ->
            val home = c.get()
            saved = wav(File(home.getExternalFilesDir(null), home.getString(R.string.default_folder) + "/Star.wav"))
            home.changeTab(3, "")
            waitFor { names(home.window.decorView).isNotEmpty() }
            val list = page(home, FavouritesRecorderFilesFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rvPlaylists)
            val adapter = list.adapter as RecordingsAdapter2
            // With only one file saved, the first laid-out row is its row.
            val row = list.getChildAt(0)
            val star = row.findViewById<ImageView>(R.id.ivFavList)
            // Each call builds a new view model and reloads, so it reports what was stored rather
            // than what the row shows.
            fun isFav() = FavouritesViewModel().loadRecordings(true).any { it.isFav && it.path == saved.path }
            assertTrue(star.isShown)
            star.performClick()
            // The icon flips at once on the click; the stored flag follows later, hence the wait
            // on the next line.
            assertSame(adapter.tickIcon, star.drawable)
            assertTrue(waitFor { isFav() })
            star.performClick()
            assertSame(adapter.uncheckIcon, star.drawable)
            assertTrue(waitFor { !isFav() })
            // A third click leaves the file starred for the favourites screen opened afterwards.
            star.performClick()
            assertTrue(waitFor { isFav() })

            row.performClick()
            // peek leaves the queued start in place; the next line takes it off the queue.
            assertTrue(waitFor { shadowOf(home).peekNextStartedActivity() != null })
            assertEquals(NewPlayingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            // The three-dot button opens a dialog whose option list is backed by
            // RecordingOptionsAdapter.
            row.findViewById<View>(R.id.ivDotsList).performClick()
            assertTrue(waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rvOptions)?.adapter is RecordingOptionsAdapter })
        }
        // A fresh favourites screen, built after the home is gone, must list only the starred
        // file.
        Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().use { c ->
            assertTrue(waitFor { names(c.get().window.decorView) == listOf(saved.name) })
        }
    }

    @Test
    fun aSavedDictationIsListedUnderVoiceToTextAndOpensItsText() {
        val app = RuntimeEnvironment.getApplication()
        // Dictation needs the microphone permission, granted before the home starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().use { c ->
            val home = c.get()
            home.changeTab(2, "")
            // Runs the tab switch's posted work so the voice-to-text fragment has a view.
            shadowOf(Looper.getMainLooper()).idle()
            val dictation = home.supportFragmentManager.fragments.first { it is VoiceToTextFragment }.requireView()
            dictation.findViewById<View>(R.id.ivHomeNewRecord).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Hands one recognition result to the most recently created recognizer, as if that
            // phrase had been heard.
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
                putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("call the plumber"))
            })
            // The play/pause button and then the save button are tapped in that order, after
            // speech has been recognised.
            dictation.findViewById<View>(R.id.ivPlayPaus).performClick()
            dictation.findViewById<View>(R.id.llSave).performClick()

            home.changeTab(3, "")
            shadowOf(Looper.getMainLooper()).idle()
            selectTab(home.window.decorView, 1)
            // Saved dictations are listed with the Voice_to_text_ prefix; the wait ends once one
            // is shown.
            waitFor { names(home.window.decorView).any { it.startsWith("Voice_to_text_") } }
            val list = page(home, MyRecordingFilesFragment::class.java).requireView()
            // First row of the files list, expected to be the dictation since no recording was
            // written.
            val row = list.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
            row.performClick()
            // nextStartedActivity takes the start off the queue; it is the one the row click made.
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(VoiceToTextResultActivity::class.java.name, opened.component!!.className)
            // The result screen is built with the very intent the row sent, so it reads the same
            // extras.
            val result = Robolectric.buildActivity(VoiceToTextResultActivity::class.java, opened).setup().get()
            assertEquals("call the plumber", result.findViewById<TextView>(R.id.bodyView).text.toString())
        }
    }

    @Test
    fun favouritesVoiceToTextTabDrawsItsRows() {
        val app = RuntimeEnvironment.getApplication()
        // Written straight into the voice-to-text folder and never starred, yet the tab is
        // expected to list it.
        wav(File(app.getExternalFilesDir(null), MediaUtils.VOICE_TO_TEXT_FOLDER + "/Lecture.wav"))
        Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().use { c ->
            val screen = c.get()
            selectTab(screen.window.decorView, 1)
            // Exactly one row, titled Lecture.wav.
            assertTrue(waitFor { names(screen.window.decorView) == listOf("Lecture.wav") })
        }
    }

    @Test
    fun favouritesImportedTabListsTheImportedFavourites() {
        val app = RuntimeEnvironment.getApplication()
        // One starred file in the default folder and one in the imported folder; only the second
        // belongs on the imported tab.
        star(wav(File(app.getExternalFilesDir(null), app.getString(R.string.default_folder) + "/Talk.wav")))
        star(wav(File(app.getExternalFilesDir(null), MediaUtils.IMPORTED_AUDIOS_FOLDER + "/Song.wav")))
        Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().use { c ->
            val screen = c.get()
            // Lets the first tab finish its load before switching.
            waitFor { names(screen.window.decorView).isNotEmpty() }
            selectTab(screen.window.decorView, 2)
            // waitFor's result is ignored, so the next line asserts the same list.
            waitFor { names(screen.window.decorView) == listOf("Song.wav") }
            assertEquals(listOf("Song.wav"), names(screen.window.decorView))
        }
    }
}
