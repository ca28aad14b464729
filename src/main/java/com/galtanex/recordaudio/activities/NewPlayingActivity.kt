/*
 * Plays recordings from MediaUtils.playlistItems in a player screen, starting at the index passed
 * in the "filePosition" intent extra. onCreate looks up every required view to build a
 * PlayingBinding, tints the controls with the theme colors, creates a main-looper Handler and
 * calls startPlaybackAt, which shows a progress dialog holding a StartupCallback for the activity
 * and track index. The MediaPlayer, the isPlaying flag, progressRunnable and mPlayerHandler are
 * shared state. togglePlayback pauses or resumes them, playNext advances the index with
 * wrap-around, and the lifecycle and audio-focus callbacks pause, release or tear down the player.
 * Code that uses mPlayerHandler relies on onCreate having found intent extras, because the handler
 * is only created in that branch.
 */
package com.galtanex.recordaudio.activities

import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.constraintlayout.widget.ConstraintLayout

import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R

import unnamed.ActivityComponentImpl
import unnamed.AppUtils
import unnamed.AudioFocusHandler
import unnamed.BookmarksViewModel
import unnamed.CopyController
import unnamed.AppUtils as DialogUtils
import unnamed.ErrorReporter
import unnamed.FileUtils
import unnamed.MediaUtils
import androidx.core.content.ContextCompat as ForegroundServiceStarter
import androidx.appcompat.app.AlertDialog as LoadingDialog
import unnamed.NewPlayingActivityInjector
import unnamed.PlaybackRunnable
import unnamed.PlayingBinding
import unnamed.PlayingClickLambda
import unnamed.PlayingClickListener
import unnamed.RecordingItem
import unnamed.StartupCallback
import unnamed.ViewFinder

/**
 * The activity is its own audio focus listener, so the same instance is passed to requestFocus and
 * to abandonAudioFocus on older platforms.
 */
class NewPlayingActivity : BaseActivity(), AudioManager.OnAudioFocusChangeListener {

    /**
     * This is assigned only after every required view is found. If onCreate returns early on a
     * missing view it stays uninitialised, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayingBinding
    lateinit var copyController: CopyController

    /**
     * Makes injectDependencies run its component lookups at most once per instance.
     */
    private var isInjected = false
    var lastUpdateTime = 0L

    /**
     * This is an index into MediaUtils.playlistItems. It is read from the "filePosition" extra,
     * raised by playNext, and reset to 0 once it passes the end of the list.
     */
    var currentTrackIndex: Int = 0
    /**
     * startPlaybackAt dismisses this before showing a new progress dialog, but only while it is
     * still showing and the activity is alive.
     */
    var loadingDialog: LoadingDialog? = null

    // The bookmarks dialog while it is open
    var bookmarksDialog: Dialog? = null

    var progressUpdater: RecordingItem? = null

    /**
     * Registered in the constructor so injection runs during super.onCreate, before onCreate reads
     * sharedPref or audioFocusHandler.
     */
    init {
        // Inject dependencies once the activity context is available
        addOnContextAvailableListener { injectDependencies() }
    }

    /**
     * Created lazily on first access, through the defaultViewModelProviderFactory override below.
     */
    val viewModel: BookmarksViewModel by viewModels()

    // The view models get their DAO from the app component (the injected factory of the screen).
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            // The getter builds a new factory on every access. Each factory pulls the bookmark DAO
            // from the application component reached through the same casts injectDependencies
            // uses.
            initializer {
                BookmarksViewModel(
                    ((generatedComponent() as NewPlayingActivityInjector) as ActivityComponentImpl)
                        .applicationComponent.bookmarkDaoProvider.get()
                )
            }
        }

    /**
     * The generated component is cast down to ActivityComponentImpl to reach applicationComponent,
     * and each field is filled from its provider's get(). A component of another type makes the
     * cast throw ClassCastException.
     */
    override fun injectDependencies() {
        if (isInjected) return
        isInjected = true
        val component = ((generatedComponent() as NewPlayingActivityInjector) as ActivityComponentImpl)
            .applicationComponent

        mainDispatcher = component.mainDispatcherProvider.get()
        ioScope = component.ioScopeProvider.get()
        internetController = component.internetControllerProvider.get()
        inputController = component.inputControllerProvider.get()
        sharedPref = component.sharedPrefProvider.get()
        sessionUtils = component.sessionUtilsProvider.get()
        appConfig = component.appConfigProvider.get()
        appLogEvents = component.appLogEventsProvider.get()
        audioFocusHandler = component.audioFocusHandlerProvider.get()
        copyController = component.copyControllerProvider.get()
    }

    // Value given to isPlaying once playback has been started
    val playsOnStart = true

    /**
     * A single instance is reused, so removeCallbacks in togglePlayback, onStop and initViews can
     * cancel the exact runnable that was posted.
     */
    val progressRunnable = PlaybackRunnable(this, 17)

    /**
     * A main-looper Handler created in onCreate, only when the intent has extras.
     */
    lateinit var mPlayerHandler: Handler

    lateinit var audioFocusHandler: AudioFocusHandler

    /**
     * This flag, not MediaPlayer.isPlaying, decides whether togglePlayback pauses or resumes and
     * whether onPause acts.
     */
    var isPlaying = false

    /**
     * onStop and initViews release it and set it to null. Every other use goes through ?., so
     * calls on a null player do nothing.
     */
    var mediaPlayer: MediaPlayer? = null

    var pendingPosition = INITIAL_INDEX

    // Length of the current track in ms, set when its player is prepared
    var duration = 0

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Lives in the companion and takes the activity explicitly, so any holder of the activity
         * can start a track. The old dialog is dismissed only if the activity is neither finishing
         * nor destroyed. A progress dialog with the startingPlayer text is then shown, passing
         * sharedPref, false and a StartupCallback carrying the activity and position.
         */
        fun startPlaybackAt(activity: NewPlayingActivity, position: Int) {
            activity.loadingDialog?.let { dialog ->
                if (!activity.isFinishing && !activity.isDestroyed && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            DialogUtils.showProgressDialog(
                activity.activityContext,
                activity.getString(R.string.startingPlayer),
                activity.sharedPref,
                false,
                StartupCallback(activity, position)
            )
        }
    }


    // new playing screen
    override fun onCreate(savedInstanceState: Bundle?) {
        // Context-available listeners fire inside super.onCreate, so every injected field is set
        // from here on.
        super.onCreate(savedInstanceState)

        // Inflated with no parent. The root's own layout params take effect only once
        // setContentView attaches it.
        val rootView = layoutInflater.inflate(R.layout.activity_new_playing, null, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var missingId = R.id.adsWidget
        // Set inside the block only after the first two lookups succeed. It is read only after the
        // null check below, so it is initialised whenever binding is.
        lateinit var root: ConstraintLayout
        // Each lookup first records its id in missingId, then returns null from the labelled block
        // if the view is absent. For example, if exe_play is missing, the block stops with
        // missingId equal to R.id.exe_play, and the error report names that resource.
        val bindingBase: PlayingBinding? = run bind@{
            val adsWidget = ViewFinder.findChildViewById(R.id.adsWidget, rootView) as RelativeLayout?
                ?: return@bind null
            missingId = R.id.audio_player_layout
            val audioPlayerLayout = ViewFinder.findChildViewById(R.id.audio_player_layout, rootView) as ConstraintLayout?
                ?: return@bind null
            // A root that is not a ConstraintLayout throws ClassCastException here rather than
            // producing a null binding.
            root = rootView as ConstraintLayout
            missingId = R.id.clToolbar
            // clToolbar, llSound, play_recording_layout, seekbar_layout, view and viewOptionsTop
            // are only checked for presence and are not passed to PlayingBinding. A missing one
            // still aborts the binding.
            ViewFinder.findChildViewById(R.id.clToolbar, rootView) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.exe_duration
            val exeDuration = ViewFinder.findChildViewById(R.id.exe_duration, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.exe_play
            val exePlay = ViewFinder.findChildViewById(R.id.exe_play, rootView) as ImageView?
                ?: return@bind null
            missingId = R.id.exe_position
            val exePosition = ViewFinder.findChildViewById(R.id.exe_position, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.exe_progress_placeholder
            val exeProgressPlaceholder = ViewFinder.findChildViewById(R.id.exe_progress_placeholder, rootView) as SeekBar?
                ?: return@bind null
            missingId = R.id.fwd
            val fwd = ViewFinder.findChildViewById(R.id.fwd, rootView) as ImageView?
                ?: return@bind null
            missingId = R.id.ivBack
            val ivBack = ViewFinder.findChildViewById(R.id.ivBack, rootView) as ImageView?
                ?: return@bind null
            missingId = R.id.ivCopyText
            val ivCopyText = ViewFinder.findChildViewById(R.id.ivCopyText, rootView) as ImageView?
                ?: return@bind null
            missingId = R.id.llSound
            ViewFinder.findChildViewById(R.id.llSound, rootView) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.next
            val nextView = ViewFinder.findChildViewById(R.id.next, rootView) as ImageView?
                ?: return@bind null
            missingId = R.id.play_recording_layout
            ViewFinder.findChildViewById(R.id.play_recording_layout, rootView) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.previous
            val previousView = ViewFinder.findChildViewById(R.id.previous, rootView) as ImageView?
                ?: return@bind null
            missingId = R.id.rlBookmarks
            val rlBookmarks = ViewFinder.findChildViewById(R.id.rlBookmarks, rootView) as RelativeLayout?
                ?: return@bind null
            missingId = R.id.rwd
            val rwd = ViewFinder.findChildViewById(R.id.rwd, rootView) as ImageView?
                ?: return@bind null
            missingId = R.id.seekbar_layout
            ViewFinder.findChildViewById(R.id.seekbar_layout, rootView) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.tvBackFiveSec
            val tvBackFiveSec = ViewFinder.findChildViewById(R.id.tvBackFiveSec, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.tvForwardFiveSec
            val tvForwardFiveSec = ViewFinder.findChildViewById(R.id.tvForwardFiveSec, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.tvPlayBackSpeed
            val tvPlayBackSpeed = ViewFinder.findChildViewById(R.id.tvPlayBackSpeed, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.tvPlayStatus
            val tvPlayStatus = ViewFinder.findChildViewById(R.id.tvPlayStatus, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.tvPlayingDuration
            val tvPlayingDuration = ViewFinder.findChildViewById(R.id.tvPlayingDuration, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.tvRecBookmarks
            val tvRecBookmarks = ViewFinder.findChildViewById(R.id.tvRecBookmarks, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.tvSongsList
            val tvSongsList = ViewFinder.findChildViewById(R.id.tvSongsList, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.tvSpeakText
            val tvSpeakText = ViewFinder.findChildViewById(R.id.tvSpeakText, rootView) as EditText?
                ?: return@bind null
            missingId = R.id.tvSpeaker
            val tvSpeaker = ViewFinder.findChildViewById(R.id.tvSpeaker, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.tvToolbarTitle
            val tvToolbarTitle = ViewFinder.findChildViewById(R.id.tvToolbarTitle, rootView) as TextView?
                ?: return@bind null
            missingId = R.id.view
            ViewFinder.findChildViewById<View>(R.id.view, rootView) ?: return@bind null
            missingId = R.id.viewOptionsTop
            ViewFinder.findChildViewById<View>(R.id.viewOptionsTop, rootView) ?: return@bind null
            // root fills two argument positions; binding.rootLayout is later given the screen
            // background.
            PlayingBinding(
                root, adsWidget, audioPlayerLayout, root,
                exeDuration, exePlay, exePosition, exeProgressPlaceholder, fwd, ivBack,
                ivCopyText, nextView, previousView, rlBookmarks, rwd,
                tvBackFiveSec, tvForwardFiveSec, tvPlayBackSpeed, tvPlayStatus, tvPlayingDuration,
                tvRecBookmarks, tvSongsList, tvSpeakText, tvSpeaker, tvToolbarTitle
            )
        }
        // Reports the resource name of the first missing id and returns, so no content view is set
        // and nothing below runs.
        if (bindingBase == null) {
            ErrorReporter.report("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            return
        }
        binding = bindingBase
        setContentView(root)
        // Insets are applied to the same root that was just made the content view.
        BaseActivity.applyWindowInsets(this, root)
        // Loads an ad into adsWidget under the "New_Playing_Bottom" key.
        viewModelFactory.loadAd("New_Playing_Bottom", binding.adsWidget)

        AppUtils.getPreferences(activityContext)

        val fromNotification1: String? = intent.getStringExtra("fromScreen")

        // ContextCompat.getDrawable can return null, so each tint and compound-drawable use below
        // tolerates null.
        val transcriptDotsDrawableDown: Drawable? = ForegroundServiceStarter.getDrawable(activityContext, R.drawable.arrow_down)
        val transcriptDotsDrawableUp: Drawable? = ForegroundServiceStarter.getDrawable(activityContext, R.drawable.arrow_up)
        val transcriptSpeakerDrawable: Drawable? = ForegroundServiceStarter.getDrawable(activityContext, R.drawable.ic_volume_up_new)
        val transcriptSpeedDrawable: Drawable? = ForegroundServiceStarter.getDrawable(activityContext, R.drawable.ic_player_list_new)

        val parcelableExtra = intent?.extras
        // Everything below, including creating the handler and starting playback, runs only when
        // the intent carries extras. Without extras the layout is shown untinted and no player is
        // started.
        if (parcelableExtra != null) {
            // A missing "filePosition" key gives 0, the first playlist item.
            currentTrackIndex = parcelableExtra.getInt("filePosition", 0)

            // Binding for player UI
            val copyText = binding.ivCopyText
            val next = binding.next
            val previous = binding.previous
            val forward = binding.fwd
            val rewind = binding.rwd
            val back = binding.ivBack
            val speed = binding.tvPlayBackSpeed
            val playSpeaker = binding.tvSpeaker
            val songListShow = binding.tvSongsList
            val recBookmarks = binding.tvRecBookmarks

            speed.visibility = View.VISIBLE

            // Show the current playback speed
            if (AppUtils.playbackSpeed == 1f) {
                speed.text = getString(R.string._1x)
            } else if (AppUtils.playbackSpeed == 1.25f) {
                speed.text = getString(R.string._1_25x)
            } else if (AppUtils.playbackSpeed == 1.5f) {
                speed.text = getString(R.string._1_5x)
            } else if (AppUtils.playbackSpeed == 2f) {
                speed.text = getString(R.string._2_0x)
            } else if (AppUtils.playbackSpeed == 0.5f) {
                speed.text = getString(R.string._0_5x)
            } else {
                speed.text = getString(R.string._1x)
            }

            speed.setTextColor(primaryTextColor)
            binding.tvBackFiveSec.setTextColor(primaryTextColor)
            binding.tvForwardFiveSec.setTextColor(primaryTextColor)
            playSpeaker.setTextColor(primaryTextColor)
            speed.setTextColor(primaryTextColor)
            songListShow.setTextColor(primaryTextColor)

            // SRC_IN keeps each drawable's shape and alpha but replaces its color with
            // primaryTextColor. The tint is set on the drawable objects before they are attached
            // to the views below.
            transcriptDotsDrawableDown?.colorFilter = PorterDuffColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN)
            transcriptDotsDrawableUp?.colorFilter = PorterDuffColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN)
            transcriptSpeedDrawable?.colorFilter = PorterDuffColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN)
            transcriptSpeakerDrawable?.colorFilter = PorterDuffColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN)

            binding.rootLayout.setBackgroundColor(screenBackgroundColor)
            binding.tvToolbarTitle.setTextColor(primaryTextColor)
            binding.tvPlayStatus.setTextColor(primaryTextColor)
            binding.tvPlayingDuration.setTextColor(primaryTextColor)
            binding.exePosition.setTextColor(primaryTextColor)
            binding.exeDuration.setTextColor(primaryTextColor)
            back.setColorFilter(primaryTextColor)
            rewind.setColorFilter(primaryTextColor)
            forward.setColorFilter(primaryTextColor)
            previous.setColorFilter(primaryTextColor)
            next.setColorFilter(primaryTextColor)
            copyText.setColorFilter(primaryTextColor)
            recBookmarks.setTextColor(primaryTextColor)
            // The bookmarks label gets its icon at the end (right) position, while the speaker and
            // song-list labels get theirs on top.
            recBookmarks.setCompoundDrawablesWithIntrinsicBounds(null, null, transcriptDotsDrawableUp, null)
            playSpeaker.setCompoundDrawablesWithIntrinsicBounds(null, transcriptSpeakerDrawable, null, null)
            songListShow.setCompoundDrawablesWithIntrinsicBounds(null, transcriptSpeedDrawable, null, null)
            // Create the player handler, then start the selected track
            mPlayerHandler = Handler(Looper.getMainLooper())

            startPlaybackAt(this, currentTrackIndex)

            // PlayingClickLambda gets the activity and an action code, while PlayingClickListener
            // also gets the binding. The two classes number their codes separately, so 0, 1, 3 and
            // 4 appear in both.
            FileUtils.setOnClickAction(back, PlayingClickLambda(this, action = 0))
            FileUtils.setOnClickAction(
                copyText, PlayingClickListener(
                    this@NewPlayingActivity, binding, 1
                )
            )
            FileUtils.setOnClickAction(binding.exePlay, PlayingClickLambda(this, action = 3))
            FileUtils.setOnClickAction(next, PlayingClickLambda(this@NewPlayingActivity, action = 4))
            FileUtils.setOnClickAction(previous, PlayingClickLambda(this@NewPlayingActivity, action = 5))
            FileUtils.setOnClickAction(
                forward, PlayingClickListener(
                    this@NewPlayingActivity, binding, 2
                )
            )
            FileUtils.setOnClickAction(
                rewind, PlayingClickListener(
                    this@NewPlayingActivity, binding, 3
                )
            )
            FileUtils.setOnClickAction(
                speed, PlayingClickListener(
                    this@NewPlayingActivity, binding, 4
                )
            )
            FileUtils.setOnClickAction(playSpeaker, PlayingClickLambda(this@NewPlayingActivity, action = 6))
            FileUtils.setOnClickAction(songListShow, PlayingClickLambda(this@NewPlayingActivity, action = 1))
            FileUtils.setOnClickAction(
                recBookmarks, PlayingClickListener(
                    this@NewPlayingActivity, binding, 0
                )
            )
        }
    }

    /**
     * Clears isPlaying first so the next togglePlayback resumes rather than pauses. The index
     * wraps to 0 when the list is empty or the increment passes the end. For example, with 5
     * items, index 4 becomes 5, 5 ≥ 5, so track 0 starts.
     */
    fun playNext() {
        isPlaying = false
        currentTrackIndex += 1
        if (MediaUtils.playlistItems.isEmpty() || currentTrackIndex >= MediaUtils.playlistItems.size) {
            currentTrackIndex = 0
            startPlaybackAt(this, 0)
        } else {
            startPlaybackAt(this, currentTrackIndex)
        }
    }

    /**
     * The direction is chosen from isPlaying, not from the player's own state.
     */
    fun togglePlayback() {
        if (isPlaying) {
            // Pause the media player
            if (mediaPlayer != null) {
                try {
                    mediaPlayer?.pause()
                    mPlayerHandler.removeCallbacks(progressRunnable)
                    binding.exePlay.setImageResource(R.drawable.ic_play_b)
                } catch (e: Exception) {
                }
            }
            isPlaying = false
        } else {
            // Resume the player only if it exists and is not already playing
            if (mediaPlayer?.isPlaying == false) {
                // Audio focus is requested before the player starts.
                audioFocusHandler.requestFocus(this)
                try {
                    mediaPlayer?.let { player ->
                        player.seekTo(binding.exeProgressPlaceholder.progress)
                        // Respect current playback speed
                        try {
                            // playbackParams needs API 23 and can throw. The inner catch lets
                            // start() still run at the previous speed if setting the speed fails.
                            val currentParams = player.playbackParams
                            player.playbackParams = currentParams.setSpeed(AppUtils.playbackSpeed)
                        } catch (e: Exception) {
                        }
                        player.start()
                    }
                    // The first progress update is posted 200 ms after the start.
                    mPlayerHandler.postDelayed(progressRunnable, 200)
                    binding.exePlay.setImageResource(R.drawable.ic_pause_b)
                } catch (e: Exception) {
                }
                // Set to true even if the block above threw and its exception was swallowed.
                isPlaying = playsOnStart
            }
        }
    }

    /**
     * Every focus loss constant is negative (LOSS −1, LOSS_TRANSIENT −2, LOSS_TRANSIENT_CAN_DUCK
     * −3) and gains are positive. Any loss therefore pauses a playing player, and regaining focus
     * does not resume it.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) {
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                togglePlayback()
            }
        }
    }

    /**
     * initViews releases the player and calls finish(). Focus is then abandoned only if injection
     * set audioFocusHandler. Before Android O the listener form is used; from O on, the stored
     * AudioFocusRequest is used, and a null request skips the call.
     */
    override fun onDestroy() {
        super.onDestroy()
        initViews()

        if (!::audioFocusHandler.isInitialized) return

        val audioManager = audioFocusHandler.audioManager
        val request = audioFocusHandler.focusRequest
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocus(this)
        } else if (request != null) {
            audioManager.abandonAudioFocusRequest(request)
        }
    }

    /**
     * Pauses through togglePlayback, which keeps the player. Because the player is then no longer
     * playing, onStop's release branch normally skips it.
     */
    override fun onPause() {
        super.onPause()
        if (isPlaying) {
            togglePlayback()
        }
    }

    /**
     * Re-requests audio focus on every resume but does not restart playback.
     */
    override fun onResume() {
        super.onResume()
        audioFocusHandler.requestFocus(this)
    }

    /**
     * Releases only a player that is still playing. The order is pause, cancel progress updates,
     * stop, release, then null, so no queued update runs against a released player.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (mediaPlayer != null && mediaPlayer?.isPlaying!!) {
                mediaPlayer?.pause()
                mPlayerHandler.removeCallbacks(progressRunnable)
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
                isPlaying = false
            }
        } catch (e: Exception) {
        }
    }

    override fun initViews() {
        try {
            // Teardown like onStop, but for a paused player too, after which finish() always runs,
            // even when teardown threw.
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying!!) {
                    mediaPlayer?.pause()
                }
                // Progress updates are cancelled before release, whether or not the player was
                // playing.
                mPlayerHandler.removeCallbacks(progressRunnable)
                mediaPlayer?.stop()
                mediaPlayer?.release()
                // Nulling the field makes later ?. calls do nothing, and a second initViews call
                // skips this block.
                mediaPlayer = null
                isPlaying = false
            }
        } catch (e: Exception) {
        }
        // Runs even when the teardown above threw, including when onDestroy is the caller.
        finish()
    }
}
