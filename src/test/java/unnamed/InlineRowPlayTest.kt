/*
 * Opens the private folder files screen on a folder holding one memo.wav, then reaches the row's
 * play icon through the screen's adapter and RecyclerView. One test plays and then pauses the row,
 * checking both the adapter's MediaPlayer and the row item's isPlaying flag. The other gives no
 * media info for the file and taps twice, expecting the row never to be marked as playing.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * The inline play of a recordings row (RecordingsAdapter2, here the private folder's files list):
 * the row's play icon plays the recording in place, and a second tap on it pauses it.
 */
@RunWith(RobolectricTestRunner::class)
class InlineRowPlayTest {

    private fun waitFor(done: () -> Boolean) {
        // waitFor stops after 10 s without failing; the assertions after it catch a state that
        // never arrived.
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Searches depth-first from the given view for the RecyclerView whose adapter is this exact
     * adapter object, returning the first match or null.
     */
    private fun findList(view: View, adapter: RecyclerView.Adapter<*>): RecyclerView? {
        if (view is RecyclerView && view.adapter === adapter) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i), adapter)?.let { return it }
        return null
    }

    /** The private folder Trips holding memo.wav, its files screen open: the screen's adapter and list. */
    private fun memoRow(folder: File): Pair<RecordingsAdapter2, RecyclerView> {
        val app = RuntimeEnvironment.getApplication()
        // 2000 zero bytes give the list one file on disk to find.
        File(folder, "memo.wav").writeBytes(ByteArray(2000))
        val intent = Intent(app, NewPrivateFolderFilesActivity::class.java)
            .putExtra("folderPath", folder.absolutePath).putExtra("folderName", "Trips")
        val activity = Robolectric.buildActivity(NewPrivateFolderFilesActivity::class.java, intent).setup().get()
        // The list loads in the background; this waits for the loading view to go away and exactly
        // one item to appear.
        waitFor { activity.binding.loadingView.visibility != View.VISIBLE && activity.playlistAdapter.itemCount == 1 }
        val adapter = activity.playlistAdapter
        val list = findList(activity.window.decorView, adapter)!!
        // Robolectric does not lay the list out by itself. Measuring it 1000 wide and up to 2000
        // tall and then laying it out creates the row views, so findViewHolderForAdapterPosition
        // can return row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 2000)
        return adapter to list
    }

    @Test
    fun rowPlayIconPlaysTheRecordingAndASecondTapPausesIt() {
        val app = RuntimeEnvironment.getApplication()
        // Every data source the shadow player sees reports a 3000 ms duration, so it can open
        // memo.wav.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val folder = File(app.getExternalFilesDir(null), "Playlist Private Folder/Trips").apply { mkdirs() }
        val (adapter, list) = memoRow(folder)
        val play = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivPlaySpeaking)

        play.performClick()
        waitFor { adapter.mediaPlayer?.isPlaying == true }
        assertNotNull(adapter.mediaPlayer)
        assertTrue(adapter.mediaPlayer!!.isPlaying)
        assertTrue(adapter.backupList!![0].isPlaying)
        // Once playback starts, the adapter's currentDuration holds the playing file's path.
        assertEquals(File(folder, "memo.wav").path, adapter.currentDuration)

        // A second tap on the same row's icon pauses playback instead of starting it again.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivPlaySpeaking).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(adapter.mediaPlayer!!.isPlaying)
        assertFalse(adapter.backupList!![0].isPlaying)
    }

    @Test
    fun aRecordingThePlayerCannotOpenLeavesTheRowStoppedOnEveryTap() {
        // Unlike the first test, no media info is given for memo.wav, so the player cannot open
        // it.
        val folder = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Playlist Private Folder/Trips").apply { mkdirs() }
        val (adapter, list) = memoRow(folder)
        // Two taps check that neither the first attempt nor a retry marks the row as playing.
        repeat(2) {
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivPlaySpeaking).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(adapter.backupList!![0].isPlaying)
    }
}
