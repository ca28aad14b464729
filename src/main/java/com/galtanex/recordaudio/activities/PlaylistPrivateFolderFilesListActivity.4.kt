package com.galtanex.recordaudio.activities

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.google.android.exoplayer2.ui.PlayerControlView

import h2.MediaItemSource

import j2.ActionClickListener
import j2.FileListAdapter.PlayListListener
import j2.FileOptionsDialog.ItemClickListener
import j2.SortingClickListener
import k2.BackArrowClickListener
import k2.BackClickHandler
import k2.BaseActivity
import k2.ListStyleClickListener
import ha.RecorderState
import s8.AppConfig
import r2.ActivityPlaylistPrivateFolderFilesListBinding

class PlaylistPrivateFolderFilesListActivity : BaseActivity(), PlayListListener, ItemClickListener, MediaItemSource {

    lateinit var activityPPFFBinding: ActivityPlaylistPrivateFolderFilesListBinding
    lateinit var sortingLinearLayout: LinearLayout
    lateinit var listViewGridViewStyleLinearLayout: LinearLayout
    lateinit var dividerView: View
    lateinit var noDataFoundLinearLayout: LinearLayout
    lateinit var listViewGridViewImageView: ImageView
    lateinit var listViewGridViewTextView: TextView
    lateinit var backArrowImageView: ImageView
    lateinit var playlistNameTextView: TextView

    lateinit var listViewStyleRecyclerView: RecyclerView
    lateinit var gridViewStyleRecyclerView: RecyclerView

    var isLoading: Boolean = false

    lateinit var playerView: PlayerControlView
    lateinit var relativeLayout: RelativeLayout
    lateinit var exoNameTextView: TextView
    lateinit var durationTextView: TextView
    lateinit var playPauseImageView: ImageView
    lateinit var forwardImageView: ImageView
    lateinit var exoPause: ImageButton
    lateinit var exoPlay: ImageButton
    lateinit var bannerContainer: LinearLayout
    lateinit var simpleExoPlayer: com.google.android.exoplayer2.j_2

    var currentFileName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPPFFBinding = ActivityPlaylistPrivateFolderFilesListBinding.inflate(layoutInflater)
        setContentView(activityPPFFBinding.root)


        // These ids are looked up inside playerView rather than through the binding, so they must
        // exist in the player control layout.
        playerView = findViewById(R.id.exoPlayerView)
        relativeLayout = playerView.findViewById(R.id.audio_player_layout)
        exoNameTextView = playerView.findViewById(R.id.exo_name)
        durationTextView = playerView.findViewById(R.id.exo_status)
        playPauseImageView = playerView.findViewById(R.id.rwd)
        forwardImageView = playerView.findViewById(R.id.fwd)
        exoPause = playerView.findViewById(R.id.exo_pause)
        exoPlay = playerView.findViewById(R.id.exo_play)
        bannerContainer = playerView.findViewById(R.id.recording_name_and_status_layout)


        val toolbar = activityPPFFBinding.toolbar

        // statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the
        // flag is added before the color.
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = RecorderState.themeColor
        }
        toolbar.setBackgroundColor(RecorderState.themeColor)
        relativeLayout.setBackgroundColor(RecorderState.themeColor)
        // SRC_ATOP tints only the opaque pixels, so the play and pause icons keep their shapes in
        // the theme color.
        exoPlay.setColorFilter(RecorderState.themeColor, PorterDuff.Mode.SRC_ATOP)
        exoPause.setColorFilter(RecorderState.themeColor, PorterDuff.Mode.SRC_ATOP)


        activityPPFFBinding.run {
            // Inside run, a bare this is the binding, so the activity has to be passed with a
            // qualified this.
            searchIcon.setOnClickListener(ActionClickListener(4, this, this@PlaylistPrivateFolderFilesListActivity))
            cancelImageView.setOnClickListener(BackClickHandler((1), this))
        }
        loadBannerAd(AppConfig.isBannerAdEnabled, activityPPFFBinding.adFrame)
        sortingLinearLayout = activityPPFFBinding.sortingLayout
        listViewGridViewStyleLinearLayout = activityPPFFBinding.listViewGridViewStyleLayout
        dividerView = activityPPFFBinding.view
        noDataFoundLinearLayout = activityPPFFBinding.noDataFoundLayout
        listViewGridViewImageView = activityPPFFBinding.listViewGridViewImageView
        listViewGridViewTextView = activityPPFFBinding.listViewGridViewTextView
        listViewStyleRecyclerView = activityPPFFBinding.listViewStyleRecyclerView
        gridViewStyleRecyclerView = activityPPFFBinding.gridViewStyleRecyclerView
        backArrowImageView = activityPPFFBinding.backArrowImageView
        playlistNameTextView = activityPPFFBinding.playlistNameTextView
        backArrowImageView.setOnClickListener(BackArrowClickListener(this, 0))
        // When the key was never saved this reads false, so applySorting2 is the path taken by
        // default.
        val isLGStyle = preferenceStore().getBoolean("LG Style", false)
        val firstSorting =
            preferenceStore().getString(
                "PlaylistPrivateDirsFilesFirstSorting",
                ""
            )
        val secondSorting =
            preferenceStore().getString(
                "PlaylistPrivateDirsFilesSecondSorting",
                ""
            )

        when (isLGStyle) {
            true -> {
                applySorting(firstSorting, secondSorting)
            }

            else -> {
                applySorting2(firstSorting, secondSorting)
            }
        }
        listViewGridViewStyleLinearLayout.setOnClickListener(ListStyleClickListener(this, 0))
        // secondSorting is the value read once in onCreate, so a later change to the preference
        // does not reach this listener.
        sortingLinearLayout.setOnClickListener(SortingClickListener(3, this, secondSorting))
        adManager().load(hostActivity(), AppConfig.adUnitConfig)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The isLoading check must stay first: && short-circuits, so the lateinit player is read
        // only when isLoading is true, and reading it before it is assigned throws
        // UninitializedPropertyAccessException.
        if (isLoading && simpleExoPlayer.isPlaying) {
            this@PlaylistPrivateFolderFilesListActivity.simpleExoPlayer.q0()
            // Cleared so that this branch cannot run again for the same player.
            isLoading = false
        }
    }


    /**
     * This is exact, case-sensitive string equality, so names that differ only in case or path do
     * not match.
     */
    override fun isCurrentFile(fileName: String): Boolean {
        return this@PlaylistPrivateFolderFilesListActivity.currentFileName == fileName
    }
}
