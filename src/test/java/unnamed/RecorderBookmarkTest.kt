/*
 * Robolectric tests for bookmarks on the recorder tab, hosted in a plain FragmentActivity. The
 * first test fakes a microphone that returns a steady tone, taps the mic, catches the service
 * start the tab asks for and runs RecordingService by hand. It then taps the bookmark button and
 * checks the mark in MediaUtils.bookmarks and in the list under the waveform. Finally it saves the
 * take and reads the mark back through the bookmark DAO. The second test seeds
 * MediaUtils.bookmarks directly and renames and deletes marks through each row's popup menu.
 * AppState flags and MediaUtils.bookmarks are global, so tests reset them first.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.recorderService.RecordingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.Executors

/**
 * Bookmarks are added while recording: the recorder tab's bookmark button marks the current time of
 * the take, the mark is listed under the waveform, and saving the take stores it for the saved file.
 */
@RunWith(RobolectricTestRunner::class)
class RecorderBookmarkTest {

    /**
     * Polls done for up to 30 s: each round sleeps 20 ms of real time for the recorder threads and
     * moves the main looper's clock 20 ms. A timeout returns quietly, leaving the following
     * asserts to fail.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // The service's 50 ms waveform tick runs on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    @Test
    fun bookmarkButtonMarksTheCurrentTimeListsItAndSaveStoresIt() {
        // Flags left by an earlier test would make the mic tap act on an old take.
        AppState.isRecording = false
        AppState.isPaused = false
        // Marks are global; clearing them makes the first new mark the only entry.
        MediaUtils.bookmarks.clear()
        val app = RuntimeEnvironment.getApplication()
        // firstStart false keeps the first-start quality sheet from interrupting the mic tap.
        PreferenceStore(app).editor.putBoolean("firstStart", false).apply()
        // Registers 2^18 (262144) total, free and available blocks for the data directory, so the
        // free-space check finds room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 18, 1 shl 18, 1 shl 18)
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE
        )
        val worker = Executors.newSingleThreadExecutor()
        // WorkManager can be set up only once per process; IllegalStateException means an earlier
        // test already did it.
        try { WorkManager.initialize(app, Configuration.Builder().setExecutor(worker).setTaskExecutor(worker).build()) } catch (_: IllegalStateException) { }
        // A mic that hears a tone (the waveform draws, and marks, only bars above silence).
        ShadowAudioRecord.setSourceProvider { _ ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    Thread.sleep(10)
                    // Capped at 882 bytes and made even: 441 16-bit samples per 10 ms sleep, about
                    // real-time pace at 44.1 kHz.
                    val n = minOf(sizeInBytes, 882) and 1.inv()
                    // Little-endian samples with low byte 0 and high byte 0x20 or -0x20, that is
                    // +8192 or -8192. Since i steps by 2, i % 8 < 4 gives two positive then two
                    // negative samples, a square wave of period 4.
                    for (i in 0 until n step 2) { audioData[offsetInBytes + i] = 0; audioData[offsetInBytes + i + 1] = if (i % 8 < 4) 0x20 else -0x20 }
                    return n
                }
                override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                    Thread.sleep(10)
                    val n = minOf(sizeInShorts, 441)
                    // The same square wave for readers that ask for shorts: two samples at 8192,
                    // then two at -8192.
                    for (i in 0 until n) audioData[offsetInShorts + i] = if (i % 4 < 2) 8192 else -8192
                    return n
                }
            }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RecorderFragment()
        // commitNow attaches the fragment and creates its view before the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        view.findViewById<View>(R.id.ivHomeNewRecord).performClick()
        var started: Intent? = null
        // nextStartedService takes the queued start that the mic tap asked for.
        pumpUntil { started = shadowOf(app).nextStartedService; started != null }
        // Robolectric only records a start, so the service is built with that intent and given
        // start id 1 here.
        val service = Robolectric.buildService(RecordingService::class.java, started).create().startCommand(0, 1).get()
        pumpUntil { AppState.isRecording }
        // Lets audio and waveform ticks build up, so a bar above silence exists for the mark.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        // before and after bracket the click, so the mark's time can be checked against the
        // service's clock.
        val before = service.elapsedTime
        view.findViewById<View>(R.id.ivAddBookmarks).performClick()
        pumpUntil { MediaUtils.bookmarks.isNotEmpty() }
        val after = service.elapsedTime
        // One click gives one mark, named Mark_1 as the take's first.
        assertEquals(1, MediaUtils.bookmarks.size)
        val mark = MediaUtils.bookmarks[0]
        assertEquals("Mark_1", mark.bookmarkName)
        // the bar's time comes from the audio read so far, which may trail the clock on a loaded machine
        assertTrue("mark at ${mark.bookmarkDuration} taken between $before and $after", mark.bookmarkDuration in (before - 1000)..after)

        // Listed under the waveform.
        val list = view.findViewById<RecyclerView>(R.id.rvPlaylistDirs)
        assertEquals(View.VISIBLE, list.visibility)
        // A measure and layout pass makes the RecyclerView create and bind its rows; without it no
        // view holder exists for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Mark_1", row.findViewById<TextView>(R.id.tvBookmarkName).text.toString())
        // The row's time must match the same formatter applied to the mark's duration.
        assertEquals(FileUtils.formatMinutesSeconds(mark.bookmarkDuration), row.findViewById<TextView>(R.id.tvBookmarkTime).text.toString())

        // Saved with the take: the saved file's bookmarks row holds the mark, its time and name.
        val take = (app as AppClass).recordingFile!!
        view.findViewById<View>(R.id.ivHomeSave).performClick()
        // The save sheet, confirmed with its suggested name and first (default) folder.
        var sheet: android.app.Dialog? = null
        pumpUntil { sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog(); sheet?.findViewById<View>(R.id.tvConfirmSave) != null }
        // Gives the sheet's background folder load real time, then runs what it posted, before
        // confirming.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        sheet!!.findViewById<View>(R.id.tvConfirmSave).performClick()
        // The sheet's suggested name My_Recording1 in the default folder, which sits next to the
        // take's file.
        val saved = File(File(take.parentFile, app.getString(R.string.default_folder)), "My_Recording1.wav")
        // The same DAO the app uses, taken from its component.
        val dao = (ComponentLookup.getAppComponent(app) as AppComponent).bookmarkDaoProvider.get()
        // The save ends by switching MainScreenActivity's tab; the host here is a plain FragmentActivity.
        try { pumpUntil { dao.findByPath(saved.path) != null } } catch (_: ClassCastException) { }
        // If the cast failure ends the first wait early, this one goes on waiting for the row.
        pumpUntil { dao.findByPath(saved.path) != null }
        val stored = dao.findByPath(saved.path)
        assertNotNull(stored)
        // The stored list must equal the one mark, compared element by element with equals.
        assertEquals(listOf(mark), stored!!.bookmarksList)
    }

    /**
     * Measures the list 1000 px wide and at most 2000 px high and lays it out, so its rows are
     * bound and reachable by position. It returns the same list for chaining.
     */
    private fun rows(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 2000)
        return list
    }

    /**
     * Opens the row's options popup, calls the popup's item listener with the item of the given id
     * as a tap on that entry would, then runs the posted work.
     */
    private fun chooseOption(list: RecyclerView, position: Int, id: Int) {
        rows(list).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ivBookmarkOptions).performClick()
        // The popup that the icon click just showed.
        val menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMarkInTheListIsRenamedAndDeletedFromItsOptions() {
        // Keeps the first-start quality sheet from appearing.
        PreferenceStore(RuntimeEnvironment.getApplication()).editor.putBoolean("firstStart", false).apply()
        MediaUtils.bookmarks.clear()
        // Mark_2 at 4000 ms goes first and Mark_1 at 1500 ms second, so position 0 is Mark_2 and
        // position 1 is the 1500 ms mark, as the rows follow list order.
        MediaUtils.bookmarks.add(BookmarksModel(4000L, "Mark_2"))
        MediaUtils.bookmarks.add(BookmarksModel(1500L, "Mark_1"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RecorderFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The list is set up 200 ms after the view.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvPlaylistDirs)
        // One row per seeded mark.
        assertEquals(2, rows(list).adapter!!.itemCount)

        // Rename: the dialog opens with the current name; the new one replaces it in the row and the take's marks.
        chooseOption(list, 0, R.id.tvRename)
        val rename = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val field = rename.findViewById<android.widget.EditText>(R.id.inputField)
        assertEquals("Mark_2", field.text.toString())
        field.setText("Chorus")
        rename.findViewById<View>(R.id.positiveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rename changes the shared entry itself, not just the row's text.
        assertEquals("Chorus", MediaUtils.bookmarks[0].bookmarkName)
        assertEquals("Chorus", rows(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvBookmarkName).text.toString())

        // Delete: asked first; Yes takes the mark out of the list and the take's marks.
        chooseOption(list, 1, R.id.tvDelete)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Deleting position 1 leaves only the 4000 ms mark, now named Chorus.
        assertEquals(listOf(4000L), MediaUtils.bookmarks.map { it.bookmarkDuration })
        assertEquals(1, rows(list).adapter!!.itemCount)
    }
}
