/*
 * Writes small text files named .wav into a folder under "Playlist Private Folder" and opens
 * PlaylistPrivateFolderFilesListActivity for that folder by name. Preferences written beforehand
 * choose the grid style and the sort order. The first test binds a grid row by hand and taps it,
 * then checks that ExoPlayer has the file and that the player views show its name. The second test
 * uses the default list style and checks that a file with no readable length and a subfolder are
 * both listed.
 */
package com.galtanex.recordaudio.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The private playlist folder's files in the grid style; a tap on a file plays it through ExoPlayer. */
@RunWith(RobolectricTestRunner::class)
class PlaylistPrivateFilesPlaybackTest {
    @Test
    fun gridListsTheFolderAndATapPlaysTheFileOnExoPlayer() {
        val app = RuntimeEnvironment.getApplication()
        val folder = File(app.getExternalFilesDir(null), "Playlist Private Folder/Work")
        folder.mkdirs()
        for (name in listOf("song.wav", "memo.wav")) File(folder, name).writeText(name)
        // "LG Style" true picks the grid; the two sorting keys ask for Name, Z to A. commit writes
        // them before the activity reads them.
        app.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE).edit().putBoolean("LG Style", true)
            .putString("PlaylistPrivateDirsFilesFirstSorting", "Name")
            .putString("PlaylistPrivateDirsFilesSecondSorting", "Z to A").commit()
        val intent = Intent(app, PlaylistPrivateFolderFilesListActivity::class.java).putExtra("Directory Name", "Work")
        val activity = Robolectric.buildActivity(PlaylistPrivateFolderFilesListActivity::class.java, intent).setup().get()

        val grid = activity.findViewById<RecyclerView>(R.id.grid_view_style_recycler_view)
        assertEquals(View.VISIBLE, grid.visibility)
        // The grid is expected to use a GridLayoutManager with 2 columns.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        val adapter = grid.adapter as FileOptionsDialog
        // Name, Z to A puts "song.wav" before "memo.wav", because s comes after m.
        assertEquals(listOf("song.wav", "memo.wav"), adapter.shownRows.map { it.second.name })

        // Binds a view holder by hand at position 1, the memo.wav row, so no layout pass is needed
        // before the tap.
        val row = adapter.onCreateViewHolder(grid, 0).also { adapter.onBindViewHolder(it, 1) }
        row.itemView.performClick()
        assertTrue(activity.isLoading)
        // The player's current item is expected to point at the file's absolute path and to be set
        // to play when ready.
        assertEquals(File(folder, "memo.wav").absolutePath, activity.simpleExoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(activity.simpleExoPlayer.playWhenReady)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.exoPlayerView).visibility)
        assertEquals("memo.wav", activity.findViewById<TextView>(R.id.exo_name).text.toString())
        assertTrue(activity.isCurrentFile("memo.wav"))
        // Released here because nothing else releases the player at the end of the test.
        activity.simpleExoPlayer.release()
    }

    @Test
    fun theDefaultListShowsFilesWithNoReadableLengthAndSubfolders() {
        val app = RuntimeEnvironment.getApplication()
        val folder = File(app.getExternalFilesDir(null), "Playlist Private Folder/Work")
        File(folder, "sub").mkdirs()
        // The file holds text, not audio, so no length can be read from it; the test expects it to
        // be listed anyway.
        File(folder, "memo.wav").writeText("memo")
        val intent = Intent(app, PlaylistPrivateFolderFilesListActivity::class.java).putExtra("Directory Name", "Work")
        val activity = Robolectric.buildActivity(PlaylistPrivateFolderFilesListActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.list_view_style_recycler_view)
        assertEquals(View.VISIBLE, list.visibility)
        // Two rows: memo.wav and the sub folder.
        assertEquals(2, list.adapter!!.itemCount)
    }
}
