/*
 * Plays items from MediaUtils.playlistItems, starting at the "filePosition" extra. onCreate sets
 * up ad frames, the speed label and theme colours, then starts the track through playTrack and
 * attaches the click listeners; all of this happens only when the intent carries extras.
 * mediaPlayer, isPlaying, currentTrackIndex and the main-thread handler that posts
 * progressRunnable are shared by togglePlayPause, playNext, the focus listener, back handling and
 * onDestroy. Audio focus is requested on every onResume and abandoned in onDestroy. The back path
 * stops and releases a playing player before showing the exit interstitial.
 */
package com.galtanex.recordaudio.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import unnamed.PlayerProgressRunnable;

import com.galtanex.recordaudio.R;

import unnamed.AdsLoader;

import unnamed.AppConfig;

import unnamed.MediaUtils;
import unnamed.FavouritesViewModel;
import androidx.lifecycle.ViewModelProvider;
import unnamed.AudioFocusHandler;

import com.galtanex.recordaudio.databinding.PlayerBinding;

import helpers.UiHelper;

import kotlin.UninitializedPropertyAccessException;

import unnamed.AnalyticsLogger;

import ui.ActivityCallback;
import com.galtanex.recordaudio.BaseActivity;
import ui.PlayerClickListener;
import ui.PlayerSeekClickListener;
import ui.TrackPlayCallback;

public final class PlayingActivity extends BaseActivity implements AudioManager.OnAudioFocusChangeListener {

    public PlayerBinding binding;
    public AnalyticsLogger analytics;

    /**
     * Index into MediaUtils.playlistItems. playNext wraps it to 0 once it passes the end.
     */
    public int currentTrackIndex;
    
    /**
     * togglePlayPause branches on this flag rather than on mediaPlayer.isPlaying(), so the two
     * must be kept in step.
     */
    public boolean isPlaying;
    /**
     * Null-checked before each use. onDestroy and the back path release it and set it back to
     * null.
     */
    public MediaPlayer mediaPlayer;
    public AudioFocusHandler audioFocusHandler;
    public long lastPositionMs;
    /**
     * Always true. togglePlayPause copies it into isPlaying after a start attempt.
     */
    public final boolean playOnStart = true;
    public int pendingIndex;

    /**
     * Created in onCreate, or lazily by getMainHandler. progressRunnable is posted on it and
     * removed from it.
     */
    public Handler playerHandler;
    /**
     * A single instance, so removeCallbacks cancels exactly what postDelayed queued.
     */
    public final PlayerProgressRunnable progressRunnable = new PlayerProgressRunnable(12, this);

    public static final int zero = 0;

    public PlayingActivity() {
        super(8);
    }

    public final PlayerBinding getBinding() {
        PlayerBinding b = binding;
        if (b == null) throw new UninitializedPropertyAccessException("binding");
        return b;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PlayerBinding.inflate(getLayoutInflater());
        // Taken from the app component. onResume relies on it having been set here.
        audioFocusHandler = ((unnamed.AppComponent) unnamed.ComponentLookup.getAppComponent(this)).audioFocusHandlerProvider.get();
        setContentView(getBinding().getRoot());

        MediaUtils.applyStatusBarColor(getThemedContext());
        MediaUtils.logEvent(getThemedContext(), "PlayingActivity_launched");
        
        Intent incomingIntent = getIntent();
        if(incomingIntent != null) {
            Bundle bundle = incomingIntent.getExtras();
            if(bundle != null) {
                // Falls back to 0 when "filePosition" is missing.
                currentTrackIndex = bundle.getInt("filePosition", zero);
                PlayerBinding binding = getBinding();

                // Only the "Old" variant touches the ad frames. The bottom frame shows when
                // bottomAdVisible is true, otherwise the mid frame, and the banner loads into
                // whichever frame is showing.
                if ("Old".equals(AppConfig.adVariant)) {
                    if (AppConfig.bottomAdVisible) {
                        var bottomBar = binding.adFrameBottom;
                        var midFrame = binding.adFrameMid;
                        MediaUtils.setViewVisible(bottomBar, true);
                        MediaUtils.setViewVisible(midFrame, false);
                    } else {
                        var bottomBar = binding.adFrameBottom;
                        var midFrame = binding.adFrameMid;
                        MediaUtils.setViewVisible(bottomBar, false);
                        MediaUtils.setViewVisible(midFrame, true);
                    }

                    boolean isNativeEnabled = AppConfig.nativeAdEnabled;
                    String nativeId = AppConfig.nativeAdId;
                    boolean nativeMedium = AppConfig.nativeAdFlag;
                    var targetFrame = AppConfig.bottomAdVisible ? binding.adFrameBottom : binding.adFrameMid;
                    loadBanner(isNativeEnabled, targetFrame, true, true, nativeMedium,
                            false, nativeId, "PlayingActivity");
                }

                // The animation view is shown when offline, or for a non-premium user while the
                // bottom ad is visible.
                if (!getConnectivity().isOnline() || (!getPrefs().isPremiumUser() && AppConfig.bottomAdVisible)) {
                    var lottiePlayer = binding.lottiePlayer;
                    MediaUtils.setViewVisible(lottiePlayer, true);
                }
                
                // Speed controls are shown only on API 23 (M) and later, where MediaPlayer
                // playback params exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.speedLabel.setVisibility(View.VISIBLE);
                    binding.speedArrow.setVisibility(View.VISIBLE);
                    
                    // Exact float matches against five speeds. Any other value shows the 1x label;
                    // for example, 1.75f falls through to old_1x.
                    CharSequence speedLabel = unnamed.AppUtils.getPlaybackSpeed() == 1f ? getString(R.string.old_1x) :
                            unnamed.AppUtils.getPlaybackSpeed() == 1.25f ? getString(R.string.old_1_25x) :
                            unnamed.AppUtils.getPlaybackSpeed() == 1.5f ? getString(R.string.old_1_5x) :
                            unnamed.AppUtils.getPlaybackSpeed() == 2f ? getString(R.string.old_2_0x) :
                            unnamed.AppUtils.getPlaybackSpeed() == 0.5f ? getString(R.string.old_0_5x) : getString(R.string.old_1x);
                    
                    binding.speedLabel.setText(speedLabel);
                }

                // Apply theme colors
                binding.favoriteButton.getBackground().setColorFilter(new PorterDuffColorFilter(MediaUtils.lightColor, PorterDuff.Mode.SRC_ATOP));
                binding.favoriteButton.setColorFilter(MediaUtils.themeColor);
                binding.shareButton.getBackground().setColorFilter(new PorterDuffColorFilter(MediaUtils.lightColor, PorterDuff.Mode.SRC_ATOP));
                binding.shareButton.setColorFilter(MediaUtils.themeColor);
                binding.speedArrow.getBackground().setColorFilter(new PorterDuffColorFilter(MediaUtils.lightColor, PorterDuff.Mode.SRC_ATOP));
                binding.speedLabel.setTextColor(MediaUtils.themeColor);

                // Dark mode paints the header and controls bars dark and the text and icons with
                // the accent. Light mode paints only the header bar with the accent and uses
                // textColor for text and icons.
                if (MediaUtils.isDarkMode) {
                    binding.headerBar.setBackgroundColor(resolveColor(R.color.darkModeColor));
                    binding.controlsBar.setBackgroundColor(resolveColor(R.color.darkModeColor));

                    binding.artistText.setTextColor(resolveColor(accentColor));
                    binding.totalTimeText.setTextColor(resolveColor(accentColor));
                    binding.currentTimeText.setTextColor(resolveColor(accentColor));
                    binding.elapsedText.setTextColor(resolveColor(accentColor));
                    binding.songTitle.setTextColor(resolveColor(accentColor));
                    binding.speedButton.setColorFilter(resolveColor(accentColor));
                    binding.seekForwardButton.setColorFilter(resolveColor(accentColor));
                    binding.seekBackButton.setColorFilter(resolveColor(accentColor));
                    binding.nextButton.setColorFilter(resolveColor(accentColor));
                    binding.previousButton.setColorFilter(resolveColor(accentColor));
                    binding.bottomBar.setBackgroundResource(R.color.darkModeColor);
                } else {
                    int bgColor = resolveColor(accentColor);
                    binding.headerBar.setBackgroundColor(bgColor);

                    binding.artistText.setTextColor(resolveColor(textColor));
                    binding.totalTimeText.setTextColor(resolveColor(textColor));
                    binding.currentTimeText.setTextColor(resolveColor(textColor));
                    binding.elapsedText.setTextColor(resolveColor(textColor));
                    binding.songTitle.setTextColor(resolveColor(textColor));
                    binding.speedButton.setColorFilter(resolveColor(textColor));
                    binding.seekForwardButton.setColorFilter(resolveColor(textColor));
                    binding.seekBackButton.setColorFilter(resolveColor(textColor));
                    binding.nextButton.setColorFilter(resolveColor(textColor));
                    binding.previousButton.setColorFilter(resolveColor(textColor));
                }
                
                binding.playPauseButton.setColorFilter(MediaUtils.themeColor);

                // Created before playTrack so progress updates have a handler to post on.
                playerHandler = new Handler(Looper.getMainLooper());

                // Starts the requested track as soon as the screen is built, before any button
                // listener is attached.
                playTrack(this, currentTrackIndex);
                
                ImageView speedButton = binding.speedButton;
                // PlayerClickListener cases 0 to 5 go to speed, play/pause, previous, next,
                // favourite and share. PlayerSeekClickListener cases 0 to 2 go to seek back, seek
                // forward and the speed arrow.
                speedButton.setOnClickListener(new PlayerClickListener(this, 0));
                binding.playPauseButton.setOnClickListener(new PlayerClickListener(this, 1));
                binding.previousButton.setOnClickListener(new PlayerClickListener(this, 2));
                binding.nextButton.setOnClickListener(new PlayerClickListener(this, 3));
                binding.seekBackButton.setOnClickListener(new PlayerSeekClickListener(this, binding, 0));
                binding.seekForwardButton.setOnClickListener(new PlayerSeekClickListener(this, binding, 1));
                binding.speedArrow.setOnClickListener(new PlayerSeekClickListener(this, binding, 2));
                binding.favoriteButton.setOnClickListener(new PlayerClickListener(this, 4));
                binding.shareButton.setOnClickListener(new PlayerClickListener(this, 5));
            }
        }
    }

    /**
     * Does not touch the player itself. It shows the "starting player" loading UI and passes the
     * index to a TrackPlayCallback with true and case 1.
     */
    public static void playTrack(PlayingActivity activity, int index) {

        MediaUtils.logEvent(activity.getThemedContext(), "Playing_SelectedSongData");

        UiHelper.showLoading(activity.getThemedContext(),
                activity.getString(R.string.startingPlayer),
                activity.getPrefs(),
                new TrackPlayCallback(activity, index, true, 1));
    }

    /**
     * Advances by one, wrapping to 0 past the last item or on an empty list. For example, with 5
     * items, index 4 becomes 5, and since 5 >= 5 track 0 plays.
     */
    public final void playNext() {
        MediaUtils.logEvent(getThemedContext(), "Playing_playNxt_clk");

        isPlaying = false;
        currentTrackIndex = currentTrackIndex + 1;

        if(MediaUtils.playlistItems.isEmpty() || currentTrackIndex >= MediaUtils.playlistItems.size()) {
            currentTrackIndex = 0;
            playTrack(this, 0);
        } else {
            playTrack(this, currentTrackIndex);
        }
    }

    public final void togglePlayPause() {
        MediaUtils.logEvent(getThemedContext(), "PlayPauseResultSong");
        
        // Pause path: pauses the player, stops progress updates and shows the play icon. isPlaying
        // becomes false even when the player is null or pause throws.
        if(isPlaying) {
            try {
                if(mediaPlayer != null) {
                    mediaPlayer.pause();
                    playerHandler.removeCallbacks(progressRunnable);
                    getBinding().playPauseButton.setImageResource(R.drawable.ic_play_b);
                }
            } catch(Exception ignored) {
            }
            isPlaying = false;
        } else {
            // Resumes only when a player exists and is not already playing. Otherwise isPlaying
            // stays false.
            if(mediaPlayer != null && !mediaPlayer.isPlaying()) {
                try {
                    if(mediaPlayer != null) {
                        // Resumes from the seek bar's position, so a drag made while paused takes
                        // effect. seekTo reads that progress as milliseconds.
                        mediaPlayer.seekTo(getBinding().seekBar.getProgress());
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                // Re-applies the chosen speed before starting. A failure here is
                                // ignored, and playback starts at whatever speed the player
                                // already had.
                                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(unnamed.AppUtils.getPlaybackSpeed()));
                            } catch(Exception ignored) {}
                        }
                        mediaPlayer.start();
                    }
                    // The first progress update runs 200 ms after starting.
                    playerHandler.postDelayed(progressRunnable, 200);
                    getBinding().playPauseButton.setImageResource(R.drawable.ic_pause_b);
                } catch(Exception ignored) {
                }
                // Set even if start threw, because the catch block does not return.
                isPlaying = playOnStart;

            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroying the screen releases the player, whether it is playing or paused.
        getMainHandler().removeCallbacks(progressRunnable);
        if(mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch(Exception ignored) {}
            mediaPlayer = null;
        }
        isPlaying = false;
        // Pairs with the requestFocus call made in onResume.
        if(audioFocusHandler != null) audioFocusHandler.abandonFocus(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requested again on every resume. This relies on onCreate having set audioFocusHandler.
        audioFocusHandler.requestFocus(this);
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // AudioManager's focus-loss codes are negative and its gain codes positive, so this covers
        // every kind of loss. togglePlayPause runs only while the player is actually playing.
        if(focusChange <= zero) {
            if(mediaPlayer != null && mediaPlayer.isPlaying()) {
                togglePlayPause();
            }
        }
    }

    /** Back (the base screen's back handler) runs the player's back path. */
    @Override
    public final void initViews() {
        handleBackPressed();
    }

    public final void handleBackPressed() {
        MediaUtils.logEvent(getThemedContext(), "Playing_Back_clk");

        try{
            // Only a playing player is stopped and released here. A paused one is left for
            // onDestroy to release.
            if(mediaPlayer != null && mediaPlayer.isPlaying()) {
                if(mediaPlayer != null) mediaPlayer.pause();
                getMainHandler().removeCallbacks(progressRunnable);
                if(mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                isPlaying = false;
            }
        }catch(Exception ex){}

        var adHelper = getEdgeToEdgeActivitiesInstance();
        var context = getThemedContext();
        String adUnitId = AppConfig.exitAdId;

        String adUnitIdAlt = AppConfig.exitAdIdAlt;

        var callback = new ActivityCallback(5, this);
        // Only the primary exit ad id is passed, with the case-5 ActivityCallback as the callback.
        // The alternate id read above is not passed.
        AdsLoader.showInterstitial(adHelper, adUnitId, null, null, callback, 0);
    }

    /** The favourites store the recordings lists use (the recordings table's _isFav). */
    public final FavouritesViewModel getFavourites() {
        return new ViewModelProvider(this).get(FavouritesViewModel.class);
    }

    /** The favourite button's tint: the theme colour for a favourite, the dull text colour otherwise. */
    public final void showFavourite(boolean favourite) {
        getBinding().favoriteButton.setColorFilter(favourite ? MediaUtils.themeColor : resolveColor(R.color.textDullColor));
    }

    /** The app's settings file. */
    public final unnamed.PreferenceStore getPrefs() {
        return appSettingsStore();
    }

    /** The main-thread handler the progress updates are posted on. */
    public final Handler getMainHandler() {
        // Created lazily so onDestroy and the back path get a handler even when onCreate skipped
        // setup because there were no extras.
        if (playerHandler == null) playerHandler = new Handler(Looper.getMainLooper());
        return playerHandler;
    }
}
