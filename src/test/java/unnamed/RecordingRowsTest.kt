/*
 * Robolectric tests that drive the recordings screens through their views. A test saves a WAV
 * under the app's external files folder and opens a screen with Robolectric.buildActivity. It then
 * walks the window's view tree to the first shown, filled list and lays that list out so its row
 * views exist. A row tap is judged by the intent the screen started and by the
 * MediaUtils.playlistItems entry that the intent's position points at. Option picks go through
 * pickOption, which searches the latest dialog. The helpers reset AppState.isRecording before
 * building home, because that value outlives a single test.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.activities.NewFavouritesActivity
import com.galtanex.recordaudio.activities.NewPlayingActivity
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity
import com.galtanex.recordaudio.activities.TrashActivity
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.MyRecordingsListsTest.Companion.names
import unnamed.MyRecordingsListsTest.Companion.waitFor
import unnamed.MyRecordingsListsTest.Companion.wav

/**
 * Recordings lists as a user meets them: a tap on a row opens the player on that recording with the
 * list as its playlist, and a row's options sheet starts what is picked.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingRowsTest {

    /** A saved recording starred on My recordings (home tab 3). */
    private fun starred(name: String): File {
        // As on a fresh start (SplashActivity clears it): no recording runs, whatever a test before left.
        AppState.isRecording = false
        // Set inside the controller's block and returned after the block closes, so the file
        // outlives the home screen that wrote it.
        lateinit var saved: File
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().use { c ->
            val home = c.get()
            // The recording goes into the folder named by the default_folder string, the same
            // folder the My recordings tab is opened on below.
            saved = wav(File(home.getExternalFilesDir(null), home.getString(R.string.default_folder) + "/" + name))
            home.changeTab(3, "")
            // Waits until the tab lists a row; before that there is no ivFavList view to tap.
            waitFor { names(home.window.decorView).isNotEmpty() }
            // findViewById returns the first ivFavList in the tree, which is the star of the only
            // row here.
            home.window.decorView.findViewById<View>(R.id.ivFavList).performClick()
            // The wait gives the star time to be stored before the home screen is torn down; its
            // result is not asserted.
            waitFor { FavouritesViewModel().loadRecordings(true).any { it.isFav } }
        }
        return saved
    }

    /** The first row of the shown list whose adapter is of kind, laid out. */
    private fun firstRow(activity: Activity, kind: Class<*>): View {
        // Depth first, this returns the first RecyclerView whose adapter is of kind, that is shown
        // and that holds at least one item, so hidden or empty lists on the same screen are passed
        // over.
        fun walk(v: View): RecyclerView? {
            if (v is RecyclerView && kind.isInstance(v.adapter) && v.isShown && v.adapter!!.itemCount > 0) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        lateinit var list: RecyclerView
        // list is set only when the walk finds a match; the assertion fails the test if none
        // appears in time.
        assertTrue(waitFor { walk(activity.window.decorView)?.also { list = it } != null })
        // A list that was never measured and laid out has no bound view holders, so
        // findViewHolderForAdapterPosition would return null; 1000 wide exactly and up to 2000
        // tall leaves room for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 2000)
        // Position 0 is the adapter's first item, which is the row holding the caller's single
        // file.
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** The player screen the tap started, checked to open on file. */
    private fun assertPlayerOpenedOn(activity: Activity, file: File) {
        // The start may come from posted work, so this waits for a start to be recorded before
        // taking it.
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() != null })
        // nextStartedActivity removes the intent it returns, so later checks on the same activity
        // see only later starts.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NewPlayingActivity::class.java.name, intent.component!!.className)
        // -1 when the extra is missing, which makes the lookup below fail rather than pass on some
        // other entry.
        val position = intent.getIntExtra("filePosition", -1)
        // The position indexes MediaUtils.playlistItems, the list the screen leaves for the
        // player, so this proves that the row's own recording sits at that place in the playlist.
        assertEquals(file.path, (MediaUtils.playlistItems[position] as RecordingItem).path)
    }

    /** A tap on the first row of activity's list (adapter of kind) opens the player on file. */
    private fun tapOpensPlayer(activity: Activity, kind: Class<*>, file: File) {
        firstRow(activity, kind).performClick()
        assertPlayerOpenedOn(activity, file)
    }

    @Test
    fun aRowTapOpensThePlayerOnItsRecordingFromEachList() {
        // Each list below is checked with its own file: favourites, a private folder, imported
        // recordings and the public trash.
        val saved = starred("Memo.wav")
        // use closes the controller after the block, so each screen is gone before the next one is
        // built.
        Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().use { tapOpensPlayer(it.get(), RecordingsAdapter2::class.java, saved) }

        val app = RuntimeEnvironment.getApplication()
        val root = app.getExternalFilesDir(null)
        // The private folder lives under PLAYLIST_PRIVATE_FOLDER; the folderPath and folderName
        // extras tell the screen which one to list.
        val folder = File(root, MediaUtils.PLAYLIST_PRIVATE_FOLDER + "/Trips")
        val hidden = wav(File(folder, "hidden.wav"))
        val intent = Intent(app, NewPrivateFolderFilesActivity::class.java)
            .putExtra("folderPath", folder.absolutePath).putExtra("folderName", "Trips")
        Robolectric.buildActivity(NewPrivateFolderFilesActivity::class.java, intent).setup().use { tapOpensPlayer(it.get(), RecordingsAdapter2::class.java, hidden) }

        // Robolectric's media retriever stands in for the decoder: these lists keep recordings with a duration.
        val imported = wav(File(root, MediaUtils.IMPORTED_AUDIOS_FOLDER + "/interview.wav"))
        val trashed = wav(File(root, MediaUtils.PUBLIC_TRASH_FOLDER + "/old.wav"))
        // Each path gets a 1000 ms duration that MediaMetadataRetriever reports back, so both
        // files count as having one.
        for (f in listOf(imported, trashed)) ShadowMediaMetadataRetriever.addMetadata(f.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        Robolectric.buildActivity(ShowImportedRecordingsActivity::class.java).setup().use { tapOpensPlayer(it.get(), RecordingsAdapter2::class.java, imported) }
        // The from extra names the trash folder the screen lists; its rows use TrashListAdapter
        // rather than RecordingsAdapter2.
        Robolectric.buildActivity(TrashActivity::class.java, Intent(app, TrashActivity::class.java).putExtra("from", MediaUtils.PUBLIC_TRASH_FOLDER))
            .setup().use { tapOpensPlayer(it.get(), TrashListAdapter::class.java, trashed) }
    }

    @Test
    fun trimAudioFromTheFavouritesRowOptionsOpensTheTrimScreen() {
        val saved = starred("Memo.wav")
        Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().use { c ->
            val screen = c.get()
            // The row's dots button opens that row's options sheet.
            firstRow(screen, RecordingsAdapter2::class.java).findViewById<View>(R.id.ivDotsList).performClick()
            pickOption(screen.getString(R.string.trim_audio))
            // From the favourites screen the trim screen comes as a plain start; from home it is
            // started for a result, as the later trim tests show.
            assertTrue(waitFor { shadowOf(screen).peekNextStartedActivity() != null })
            val trim = shadowOf(screen).nextStartedActivity
            assertEquals(TrimAudioActivity::class.java.name, trim.component!!.className)
            // The file reaches the trim screen through the mTrimmingFilePath extra, the same extra
            // the last test builds by hand.
            assertEquals(saved.path, trim.getStringExtra("mTrimmingFilePath"))
        }
    }

    @Test
    fun moveToTrashFromAnImportedRowsOptionsMovesItsFileToTheTrash() {
        val app = RuntimeEnvironment.getApplication()
        val imported = wav(File(app.getExternalFilesDir(null), MediaUtils.IMPORTED_AUDIOS_FOLDER + "/interview.wav"))
        // The duration is registered before the screen is built, so the imported list loads with
        // the file in it.
        ShadowMediaMetadataRetriever.addMetadata(imported.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        Robolectric.buildActivity(ShowImportedRecordingsActivity::class.java).setup().use { c ->
            val screen = c.get()
            // RecyclerView.Adapter matches any adapter, so this takes the first shown, filled list
            // on the screen.
            firstRow(screen, RecyclerView.Adapter::class.java).findViewById<View>(R.id.ivDotsList).performClick()
            pickOption(screen.getString(R.string.move_to_trash))
            val trashed = File(screen.getExternalFilesDir(null), MediaUtils.PUBLIC_TRASH_FOLDER + "/interview.wav")
            // All three must hold at once: the copy is in the trash, the source is gone and the
            // screen lists no names.
            assertTrue(waitFor { trashed.exists() && !imported.exists() && names(screen.window.decorView).isEmpty() })
        }
    }

    /** Home's My recordings tab (3) with Memo.wav saved in Default/: job gets home, the file and its row. */
    private fun onMyRecordingsMemo(job: (MainScreenActivity, File, View) -> Unit) {
        AppState.isRecording = false
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().use { c ->
            val home = c.get()
            val saved = wav(File(home.getExternalFilesDir(null), home.getString(R.string.default_folder) + "/Memo.wav"))
            home.changeTab(3, "")
            // The row is already laid out when job runs, so its child views can be clicked.
            job(home, saved, firstRow(home, RecordingsAdapter2::class.java))
        }
    }

    @Test
    fun deletePermanentlyFromAStarredMyRecordingsRowTakesItsFavouriteRowWithIt() = onMyRecordingsMemo { home, saved, row ->
        row.findViewById<View>(R.id.ivFavList).performClick()
        // A fresh FavouritesViewModel reads the stored favourites, so this checks the star was
        // saved rather than only drawn.
        assertTrue(waitFor { FavouritesViewModel().loadRecordings(true).any { it.isFav && it.path == saved.path } })
        row.findViewById<View>(R.id.ivDotsList).performClick()
        pickOption(home.getString(R.string.permanently_delete))
        // Permanently delete asks first; the dialog holding btnYes is the latest one once it
        // appears.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnYes) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        assertTrue(waitFor { !saved.exists() && names(home.window.decorView).isEmpty() })
        // its row goes with it, so no list (the favourites screen's included) shows it
        assertTrue(waitFor { FavouritesViewModel().loadRecordings(true).none { it.path == saved.path } })
    }

    @Test
    fun aTrimSavedFromAMyRecordingsRowIsListedWhenTheTrimScreenComesBack() = onMyRecordingsMemo { home, saved, row ->
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        row.findViewById<View>(R.id.ivDotsList).performClick()
        pickOption(home.getString(R.string.trim_audio))
        // From home the trim screen is started for a result, and that result is how the new file
        // reaches the list.
        assertTrue(waitFor { shadowOf(home).peekNextStartedActivityForResult() != null })
        val ask = shadowOf(home).nextStartedActivityForResult.intent
        // Robolectric records the start but does not run the screen, so the test builds it from
        // the same intent.
        val trim = Robolectric.buildActivity(TrimAudioActivity::class.java, ask).setup().get()
        // endPos turns positive once the screen has the duration; saving before that would have no
        // span to write.
        assertTrue(waitFor { trim.endPos > 0 })
        trim.findViewById<View>(R.id.trim_save_button).performClick()
        assertTrue(waitFor { trim.isFinishing })
        // Hands the trim screen's result code and data to home, as the platform does when a
        // started-for-result screen finishes.
        shadowOf(home).receiveResult(ask, shadowOf(trim).resultCode, shadowOf(trim).resultIntent)
        // Memo_trim_ is the prefix of the saved copy's name; the rest of the name is not checked.
        assertTrue(waitFor { names(home.window.decorView).any { it.startsWith("Memo_trim_") } })
    }

    @Test
    fun theTrimScreensOwnButtonsMoveTheSpanThatSaveWrites() = onMyRecordingsMemo { home, saved, row ->
        // 8 s at 8 kHz, each sample holding its second, so the copy shows where it starts
        val pcm = java.nio.ByteBuffer.allocate(128000).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        // Sample i belongs to second i / 8000, so sample 20000 holds 2000; 64000 two-byte samples
        // fill the 128000-byte buffer.
        for (i in 0 until 64000) pcm.putShort((1000 * (i / 8000)).toShort())
        // Keeps the first 44 bytes of the file that wav wrote, sets the RIFF size at offset 4 to
        // 36 plus the data and the data size at offset 40 to 128000, then appends the ramp.
        saved.writeBytes(saved.readBytes().copyOf(44).also { java.nio.ByteBuffer.wrap(it).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(4, 128036).putInt(40, 128000) } + pcm.array())
        // 8000 ms matches the eight seconds written, so the end time reads 00:08.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.absolutePath), ShadowMediaPlayer.MediaInfo(8000, 0))
        row.findViewById<View>(R.id.ivDotsList).performClick()
        pickOption(home.getString(R.string.trim_audio))
        assertTrue(waitFor { shadowOf(home).peekNextStartedActivityForResult() != null })
        val trim = Robolectric.buildActivity(TrimAudioActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        assertTrue(waitFor { trim.findViewById<android.widget.TextView>(R.id.trim_end_time).text == "00:08" })
        // Gives the window a 1080 by 2340 layout so the buttons have real sizes before raw touches
        // land at 5,5 inside them.
        trim.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 2340) }
        val plus = trim.findViewById<View>(R.id.trim_btn_start_increase)
        // Two presses, each a down then an up; the assertion below shows that each press moves the
        // start by one second.
        repeat(2) { for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) plus.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 5f, 5f, 0)) }
        assertEquals("00:02", trim.findViewById<android.widget.TextView>(R.id.trim_start_time).text.toString())
        trim.findViewById<View>(R.id.trim_save_button).performClick()
        assertTrue(waitFor { trim.isFinishing })
        // single fails unless exactly one file with that prefix is in the folder.
        val copy = saved.parentFile!!.listFiles()!!.single { it.name.startsWith("Memo_trim_") }
        // A start at 2 s of 8 leaves 6 s, and 6 × 8000 samples × 2 bytes is 96000, after the
        // 44-byte header.
        assertEquals(44 + 96000, copy.length().toInt())
        // The first sample after the header holds 2000, the value written for second 2, so the
        // copy starts where the span does.
        assertEquals(2000, java.nio.ByteBuffer.wrap(copy.readBytes()).order(java.nio.ByteOrder.LITTLE_ENDIAN).getShort(44).toInt())
        // the toolbar's back arrow leaves the screen
        val again = Robolectric.buildActivity(TrimAudioActivity::class.java, Intent().putExtra("mTrimmingFilePath", saved.path)).setup().get()
        again.findViewById<View>(R.id.trim_btn_back).performClick()
        assertTrue(again.isFinishing)
    }

    /** Picks the entry labelled text on the options sheet that is up. */
    private fun pickOption(text: String) {
        // The same walk as in firstRow, keyed to RecordingOptionsAdapter and without the isShown
        // check, run over the latest dialog's views.
        fun walk(v: View): RecyclerView? {
            if (v is RecyclerView && v.adapter is RecordingOptionsAdapter && v.adapter!!.itemCount > 0) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        lateinit var list: RecyclerView
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { walk(it) }?.also { list = it } != null })
        // Entries are matched by label, so the test picks what a user reads on the sheet.
        val at = (list.adapter as RecordingOptionsAdapter).originalArrayList.indexOfFirst { it.name == text }
        // An entry far down the sheet may not be bound until it is scrolled into view.
        list.scrollToPosition(at)
        waitFor { list.findViewHolderForAdapterPosition(at) != null }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
    }
}
