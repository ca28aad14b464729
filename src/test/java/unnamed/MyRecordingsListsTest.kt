package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.activities.NewFavouritesActivity
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My recordings (home tab 3): its lists show what was recorded, and a row's star makes it a favourite. */
@RunWith(RobolectricTestRunner::class)
class MyRecordingsListsTest {

    companion object {
        /** Lets the IO loads finish and the main looper run what they post. */
        fun settle() = waitFor { false }

        /** Runs the main looper (and lets background loads work) until done holds, at most 10 s. */
        fun waitFor(done: () -> Boolean): Boolean {
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (done()) return true
                Thread.sleep(if (i < 10) 50 else 100)
            }
            return done()
        }

        /** A one-second mono 16-bit 8 kHz WAV of silence. */
        fun wav(file: File): File {
            file.parentFile!!.mkdirs()
            val data = 16000
            val head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            head.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray()).put("fmt ".toByteArray())
                .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data)
            file.writeBytes(head.array() + ByteArray(data))
            return file
        }

        /** The rows' names of the first shown list under view. */
        fun names(root: View): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.id == R.id.tvRecNameList && v.isShown) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }
    }

    private fun recorderFilesPage(activity: FragmentActivity): Fragment {
        val tab = activity.supportFragmentManager.fragments.first { it is MyRecordingsFragment }
        return tab.childFragmentManager.fragments.first { it is MyRecordingFilesFragment }
    }

    @Test
    fun aSavedRecordingIsListedAndItsStarPutsItUnderFavourites() {
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().use { c ->
            val home = c.get()
            val saved = wav(File(home.getExternalFilesDir(null), home.getString(R.string.default_folder) + "/My_Recording1.wav"))
            home.changeTab(3, "")
            waitFor { names(home.window.decorView).isNotEmpty() }
            val page = recorderFilesPage(home)
            assertEquals(listOf(saved.name), names(page.requireView()))

            page.requireView().findViewById<View>(R.id.ivFavList).performClick()
            waitFor { FavouritesViewModel().loadRecordings(true).any { it.isFav } }
        }
        Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().use { c ->
            waitFor { names(c.get().window.decorView).isNotEmpty() }
            assertTrue(names(c.get().window.decorView).contains("My_Recording1.wav"))
        }
    }
}
