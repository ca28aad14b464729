package com.galtanex.recordaudio.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import android.media.MediaMetadataRetriever

/** The older private-folder flows: register a PIN, log in with it, reset it by the answer, list the folder. */
@RunWith(RobolectricTestRunner::class)
class OlderPrivateFolderFlowsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)

    private fun type(activity: android.app.Activity, vararg pairs: Pair<Int, String>) {
        for ((id, text) in pairs) activity.findViewById<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun registerStoresPinAndAnswerThenOpensLogin() {
        val activity = Robolectric.buildActivity(PrivateFolderRegisterActivity::class.java).setup().get()
        type(activity,
            R.id.first_passcode_edit_text to "1", R.id.second_passcode_edit_text to "2",
            R.id.third_passcode_edit_text to "3", R.id.fourth_passcode_edit_text to "4",
            R.id.first_confirm_passcode_edit_text to "1", R.id.second_confirm_passcode_edit_text to "2",
            R.id.third_confirm_passcode_edit_text to "3", R.id.fourth_confirm_passcode_edit_text to "5",
            R.id.first_answer_edit_text to "Blue")
        activity.findViewById<View>(R.id.register_button).performClick()
        assertEquals(activity.getString(R.string.passcode_does_not_match), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("Time", false))

        type(activity, R.id.fourth_confirm_passcode_edit_text to "4")
        activity.findViewById<View>(R.id.register_button).performClick()

        assertEquals(listOf(1, 2, 3, 4), listOf("First", "Second", "Third", "Fourth").map { prefs.getInt("$it Passcode", 0) })
        assertEquals("Blue", prefs.getString("Answer 1st", null))
        assertTrue(prefs.getBoolean("Time", false))
        assertEquals(PrivateFolderLogInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loginChecksThePinOnTheFourthDigit() {
        prefs.edit().putInt("First Passcode", 1).putInt("Second Passcode", 2)
            .putInt("Third Passcode", 3).putInt("Fourth Passcode", 4).commit()
        val activity = Robolectric.buildActivity(PrivateFolderLogInActivity::class.java).setup().get()
        type(activity, R.id.first_passcode_edit_text to "1", R.id.second_passcode_edit_text to "2",
            R.id.third_passcode_edit_text to "3", R.id.fourth_passcode_edit_text to "5")
        assertEquals(activity.getString(R.string.enter_valid_passcode), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        type(activity, R.id.fourth_passcode_edit_text to "4")
        assertEquals(PrivateFolderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resetByTheAnswerOpensTheRegisterScreenInResetMode() {
        prefs.edit().putString("Answer 1st", "Blue").commit()
        val activity = Robolectric.buildActivity(ResetPasscodeBActivity::class.java).setup().get()
        type(activity, R.id.first_answer_edit_text to "green")
        activity.findViewById<View>(R.id.reset_button).performClick()
        assertEquals(activity.getString(R.string.enter_correct_answer), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        type(activity, R.id.first_answer_edit_text to "blue")
        activity.findViewById<View>(R.id.reset_button).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PrivateFolderRegisterActivityB::class.java.name, started.component?.className)
        assertEquals("Reset", started.getStringExtra("Reset Passcode"))

        // The register screen in that mode stores the new PIN.
        val register = Robolectric.buildActivity(PrivateFolderRegisterActivityB::class.java, started).setup().get()
        type(register,
            R.id.first_passcode_edit_text to "9", R.id.second_passcode_edit_text to "8",
            R.id.third_passcode_edit_text to "7", R.id.fourth_passcode_edit_text to "6",
            R.id.first_confirm_passcode_edit_text to "9", R.id.second_confirm_passcode_edit_text to "8",
            R.id.third_confirm_passcode_edit_text to "7", R.id.fourth_confirm_passcode_edit_text to "6",
            R.id.first_answer_edit_text to "Red")
        register.findViewById<View>(R.id.save_button).performClick()
        assertEquals(listOf(9, 8, 7, 6), listOf("First", "Second", "Third", "Fourth").map { prefs.getInt("$it Passcode", 0) })
        assertEquals("Red", prefs.getString("Answer 1st", null))
        assertTrue(register.isFinishing)
    }

    @Test
    fun folderScreenListsThePrivateFilesAndSearchesThem() {
        val root = File(app.getExternalFilesDir(null), "Playlist Private Folder")
        File(root, "Work").mkdirs()
        File(root, "Work/memo.wav").writeText("x")
        File(root, "Home").mkdirs()
        File(root, "Home/song.wav").writeText("y")
        val activity = Robolectric.buildActivity(PrivateFolderActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvPrivateFiles)
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<View>(R.id.search_icon).performClick()
        type(activity, R.id.search_edit_text to "MEMO")
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun playlistFilesListSortsByNameAndSearches() {
        val folder = File(app.getExternalFilesDir(null), "Playlist Private Folder/Work")
        folder.mkdirs()
        for (name in listOf("song.wav", "memo.wav", "Zoo.wav")) {
            val file = File(folder, name)
            file.writeText(name)
            ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(file.absolutePath, HashMap<String, String>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "61000")
        }
        prefs.edit().putString("PlaylistPrivateDirsFilesFirstSorting", "Name")
            .putString("PlaylistPrivateDirsFilesSecondSorting", "A to Z").commit()
        val intent = Intent(app, PlaylistPrivateFolderFilesListActivity::class.java).putExtra("Directory Name", "Work")
        val activity = Robolectric.buildActivity(PlaylistPrivateFolderFilesListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_view_style_recycler_view)
        val adapter = list.adapter as FileOptionsDialog
        assertEquals(listOf("Zoo.wav", "memo.wav", "song.wav"), adapter.shownRows.map { it.second.name })
        assertEquals("00:01:01", adapter.shownRows[0].second.let { "%02d:%02d:%02d".format(it.hours, it.minutes, it.seconds) })
        // The list style shows the rows on screen, not only in its adapter.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Zoo.wav", "memo.wav", "song.wav"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.file_name_text_view).text.toString() })

        activity.findViewById<View>(R.id.search_icon).performClick()
        type(activity, R.id.search_edit_text to " MEMO ")
        assertEquals(listOf("memo.wav"), adapter.shownRows.map { it.second.name })
    }

    @Test
    fun loginBOpensTheFolderListWhichListsAndSearchesTheFolders() {
        prefs.edit().putInt("First Passcode", 1).putInt("Second Passcode", 2)
            .putInt("Third Passcode", 3).putInt("Fourth Passcode", 4).commit()
        val login = Robolectric.buildActivity(PrivateFolderLogInBActivity::class.java).setup().get()
        type(login, R.id.first_passcode_edit_text to "1", R.id.second_passcode_edit_text to "2",
            R.id.third_passcode_edit_text to "3", R.id.fourth_passcode_edit_text to "4")
        assertEquals(PrivateFolderCActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(login.isFinishing)

        val root = File(app.getExternalFilesDir(null), "Playlist Private Folder")
        File(root, "Work").mkdirs()
        File(root, "Work/memo.wav").writeText("x")
        File(root, "Home").mkdirs()
        val folders = Robolectric.buildActivity(PrivateFolderCActivity::class.java).setup().get()
        val adapter = folders.getPlaylistListStyleBAdapter()
        assertEquals(listOf("Home" to 0, "Work" to 1), adapter.shownFolders.map { it.folderName to it.folderCount })

        folders.findViewById<View>(R.id.iv_search).performClick()
        type(folders, R.id.search_edit_text to "wo")
        assertEquals(listOf("Work"), adapter.shownFolders.map { it.folderName })
    }

    @Test
    fun newerRegisterThenLoginOpensThePrivateFolderWhichLoadsItsFiles() {
        val intent = Intent(app, NewPrivateFolderRegisterActivity::class.java).putExtra("Reset Passcode", "REGISTER")
        val register = Robolectric.buildActivity(NewPrivateFolderRegisterActivity::class.java, intent).setup().get()
        type(register,
            R.id.passcode_field_1 to "5", R.id.passcode_field_2 to "6", R.id.passcode_field_3 to "7", R.id.passcode_field_4 to "8",
            R.id.confirm_field_1 to "5", R.id.confirm_field_2 to "6", R.id.confirm_field_3 to "7", R.id.confirm_field_4 to "8",
            R.id.submit_button to "Cat")
        register.findViewById<View>(R.id.register_button).performClick()
        assertEquals(listOf(5, 6, 7, 8), listOf("First", "Second", "Third", "Fourth").map { prefs.getInt("$it Passcode", 0) })
        assertEquals("Cat", prefs.getString("Answer 1st", null))
        assertTrue(register.isFinishing)

        val login = Robolectric.buildActivity(NewPrivateFolderLoginActivity::class.java).setup().get()
        type(login, R.id.passcode_digit_1 to "5", R.id.passcode_digit_2 to "6", R.id.passcode_digit_3 to "7", R.id.passcode_digit_4 to "8")
        login.findViewById<View>(R.id.submit_button).performClick()
        assertEquals(NewPrivateFolderActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)

        val folder = File(app.getExternalFilesDir(null), "Playlist Private Folder/Work")
        folder.mkdirs()
        val file = File(folder, "memo.wav")
        file.writeText("x")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.absolutePath),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "61000")
        val screen = Robolectric.buildActivity(NewPrivateFolderActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(listOf("Work" to "memo.wav"), screen.privateFolderFiles.map { it.dirFileName to it.fileName })
        assertEquals(61000L, screen.privateFolderFiles[0].duration)
    }
}
