package unnamed

import android.app.Activity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppUtilsPartsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun colourSchemesFollowTheStoredIndex() {
        assertEquals(R.color.newBlueColorScheme, FileUtils.getColorSchemeResId(0))
        assertEquals(R.color.newPurpleColorScheme, FileUtils.getColorSchemeResId(9))
        assertEquals(R.color.newBlueColorScheme, FileUtils.getColorSchemeResId(42))
        assertEquals(ContextCompat.getColor(activity, R.color.newGreenColorScheme), FileUtils.getThemeColor(3, activity))
    }

    @Test
    fun lenientFormatFillsAndAppends() {
        assertEquals("index (3) must be less than size (2)", AppState.format("%s (%s) must be less than size (%s)", "index", 3, 2))
        assertEquals("a [1, 2]", AppState.format("a", 1, 2))
    }

    @Test
    fun bindingsInflateTheirLayouts() {
        val inflater = LayoutInflater.from(activity)
        val options = RenameDialogBinding.inflate(inflater)
        assertNotNull(options.container)
        assertNotNull(options.tvName)
        val info = ContentViews.inflate(inflater)
        assertNotNull(info.root)
        assertEquals(info.titleView, info.primaryText)
        assertNotNull(info.confirmButton.background)
    }

    @Test
    fun folderNamesComeFromTheAppFilesFolder() {
        val root = activity.getExternalFilesDir(null)!!
        File(root, "Playlist Private Folder/Work").mkdirs()
        File(root, "Playlist Private Folder/Home").mkdirs()
        File(root, "Music").mkdirs()
        File(root, "TrashFolder").mkdirs()
        val fields = ArrayList<Any>()
        val binding = RenameDialogBinding()
        val callback = ExecuteErrorCallback2(fields, activity, PreferenceStore(activity), binding, 0)
        val provider = InternalStoragePathsProvider()
        provider.loadFromPath("/Playlist Private Folder/", callback)
        assertEquals(listOf("Home", "Work", activity.getString(R.string.add_text)), fields)
        provider.loadAll(callback)
        assertTrue(fields.contains("Music"))
        assertTrue(!fields.contains("TrashFolder"))
    }
}
