/*
 * Lets the user pick an audio file from a list and plays it in one player, with custom pause,
 * play, forward and rewind buttons. A file choice goes to playAudio, which refuses while recording
 * and ignores a repeat of the current file. Otherwise it releases any earlier player and calls
 * startPlayback, which builds a fresh player, attaches it to the control view, loads the file and
 * registers playerEventListener. The state shared across these methods is isLoading (true once
 * simpleExoPlayer holds a built player), currentFileName and simpleExoPlayer itself.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.galtanex.recordaudio.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.d0_2
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w
import f5.e_2
import helpers.PlaylistHelper
import interfaces.MediaItemSource
import ui.FileListAdapter
import ui.FileOptionsDialog
import utils.RecorderState

class PlaylistPrivateFolderFilesListActivity : BaseActivity(), FileOptionsDialog.PlayListListener,
    FileListAdapter.ItemListener, MediaItemSource {

    lateinit var trackSelector: e_2
    lateinit var fileNameAndStatusLinearLayout: LinearLayout
    lateinit var listViewGridViewStyleLinearLayout: LinearLayout
    lateinit var contentLinearLayout: LinearLayout
    lateinit var listViewGridViewImageView: ImageView
    lateinit var listViewGridViewTextView: TextView
    lateinit var listViewStyleRecyclerView: RecyclerView


    /**
     * Set true by startPlayback and cleared only just before a rebuild; every release call and the
     * pause check in playAudio depend on it, since simpleExoPlayer is lateinit.
     */
    var isLoading: Boolean = false


    var isPlaybackPending = false
    lateinit var playlistHelper: PlaylistHelper
    lateinit var playerView: PlayerControlView
    lateinit var fileNameTextView: TextView
    lateinit var statusTextView: TextView
    lateinit var rwd: ImageView
    lateinit var fwd: ImageView
    lateinit var exoPause: ImageButton
    lateinit var exoPlay: ImageButton


    lateinit var simpleExoPlayer: j_2
    var currentFileName: String = ""

    /**
     * Only R has a body; every other override here is empty.
     */
    private val playerEventListener = object : w.c_2 {
        override fun y(playbackState: Int) {
        }

        override fun K(error: ExoPlaybackException) {

        }

        override fun R(playbackState: Int, value: Boolean) {
            // 4: playback has reached the end of the media
            if (playbackState == 4) {
                simpleExoPlayer.Y(0L)
                simpleExoPlayer.pause()
                statusTextView.text = getString(R.string.player_finish_text)
                // Clearing the name lets playAudio accept the same file again instead of returning
                // early.
                currentFileName = ""
            }
        }

        override fun a0(playbackParameters: i_2) {

        }

        override fun b0(
            reason: Int,
            oldPosition: w.d,
            newPosition: w.d
        ) {

        }

        override fun c(repeatMode: Int) {

        }

        override fun d0(mediaMetadata: r_2) {

        }

        override fun D(isLoading: Boolean) {

        }

        override fun e0(isShuffling: Boolean) {

        }

        override fun h(metadata: k4.a_2) {

        }

        override fun h0(value: Int, value2: Int) {

        }

        override fun i() {

        }

        override fun n(cueGroup: v4.c_2) {

        }

        override fun Z(trackGroups: f5.k_2) {
        }

        override fun i0(videoSize: v_2) {
        }

        override fun j() {

        }

        override fun J(value: Int) {

        }

        override fun k(value: Boolean) {

        }

        override fun l0(value: w.b_2) {

        }

        override fun U(error: ExoPlaybackException) {
        }

        override fun N(isPlaying: Boolean) {
        }

        override fun L(value: e0_2) {

        }

        override fun P(value: w.a_2) {

        }

        override fun O(value: q_2?, reason: Int) {

        }





        override fun p0(playWhenReady: Int, value: Boolean) {

        }

        override fun a(value: j5.q_2) {

        }

        override fun q0(isLoading: Boolean) {

        }

        override fun T(timeline: d0_2, reason: Int) {

        }

        override fun S(value: Int, value2: Boolean) {

        }

        override fun Y(value: Int) {

        }

        override fun m(cues: MutableList<*>) {

        }
    }



    /**
     * Builds a new trackSelector and player on every call, so the caller must release any earlier
     * player first.
     */
    fun startPlayback(filePath: String?, fileName: String?) {

        playerView.setVisibility(View.VISIBLE)
        fileNameAndStatusLinearLayout.setVisibility(View.VISIBLE)
        fileNameTextView.setText(fileName)
        statusTextView.setText(getString(R.string.player_now_playing_text))
        trackSelector = e_2(this)


        val playerBuilder = s3.l_2(this)
        playerBuilder.b(trackSelector)
        simpleExoPlayer = playerBuilder.a()


        playerView.setPlayer(simpleExoPlayer)

        // Throws if filePath is null.
        val mediaItem = q_2.b(filePath!!)

        simpleExoPlayer.a(mediaItem)
        simpleExoPlayer.e()


        simpleExoPlayer.f()


        isLoading = true

        // The listener is registered on each new player, since every call replaces
        // simpleExoPlayer.
        simpleExoPlayer.l.a(playerEventListener)
    }

    override fun playAudio(filePath: String?, fileName: String?) {

        // While recording, the method returns before the button listeners below are set.
        if (RecorderState.isRecording) {

            val messageVoiceRecording = getString(R.string.voice_is_recording)

            showMessage(messageVoiceRecording)
            return

        } else {
            exoPause.setVisibility(View.VISIBLE)
            exoPlay.setVisibility(View.GONE)

            // A repeat tap on the current file only restores the pause button and returns, leaving
            // the player and the button listeners as they are.
            if (currentFileName == fileName) {
                return
            }
            // Stop the track that is still playing before switching to the new one
            if (isLoading)
                if (simpleExoPlayer.isPlaying) {
                    simpleExoPlayer.pause()
                }

            // The first playback has no player to release; fileName!! throws here if fileName is
            // null.
            if (!isLoading) {
                startPlayback(filePath, fileName)
                currentFileName = fileName!!
            } else {
                // Releases the old player before startPlayback overwrites simpleExoPlayer, so the
                // old instance is not left unreleased once nothing references it.
                simpleExoPlayer.release()
                isLoading = false
                startPlayback(filePath, fileName)
            }


        }

        // These lambdas read simpleExoPlayer when clicked, so after a rebuild they act on the new
        // player. They are reassigned on every call that gets this far.
        exoPause.setOnClickListener {
            simpleExoPlayer.pause()
            exoPause.setVisibility(View.GONE)
            exoPlay.setVisibility(View.VISIBLE)
        }

        exoPlay.setOnClickListener {
            simpleExoPlayer.f()
            exoPlay.setVisibility(View.GONE)
            exoPause.setVisibility(View.VISIBLE)
        }

        fwd.setOnClickListener {
            // No upper bound is applied here: a position of 5000 passes 6000.
            simpleExoPlayer.Y(simpleExoPlayer.currentPosition + 1000)
        }

        rwd.setOnClickListener {
            // maxOf keeps the target from going negative: a position of 600 gives max(0, -400) =
            // 0.
            simpleExoPlayer.Y(maxOf(0L, simpleExoPlayer.currentPosition - 1000))
        }

    }


    override fun updatePosition(position: String) {
        // Whatever string arrives becomes currentFileName, so a later playAudio with an equal
        // fileName returns early.
        currentFileName = position
        
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Opens PrivateFolderActivity and then finishes this screen, so going back does not return
        // here.
        startActivity(Intent(this, PrivateFolderActivity::class.java))
        finish()
    }

    // Leaving the screen releases the last player (isLoading guards the lateinit field).
    override fun onDestroy() {
        super.onDestroy()
        if (isLoading) simpleExoPlayer.release()
    }
}
