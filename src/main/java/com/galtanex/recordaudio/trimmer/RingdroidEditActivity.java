/*
 * Trims one audio file. onCreate reads the file path from the intent, builds and themes the views
 * in setupViews, and starts a LoadingThread behind a cancelable progress dialog. The user then
 * places start and end markers over a waveform, zooms, taps to preview and picks an output name
 * and format. Positions are held as waveform pixels (startPos, endPos, scrollOffset, targetOffset,
 * maxOffset), and updateWaveformLayout pushes them into the waveform and marker views. Playback
 * bounds are milliseconds taken from those pixels through the waveform. startPlayback,
 * pausePlayback and updateWaveformLayout are synchronized on the activity because the player and
 * its play window are shared between them.
 */
package com.galtanex.recordaudio.trimmer;

import com.galtanex.recordaudio.trimmer.SoundFile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;

import com.galtanex.recordaudio.R;
import com.airbnb.lottie.LottieAnimationView;

import com.galtanex.recordaudio.trimmer.ZoomRestoreRunnable;

import java.io.File;

import unnamed.AudioSession;
import com.galtanex.recordaudio.trimmer.CheckChangeListener;
import unnamed.MediaUtils;
import com.galtanex.recordaudio.trimmer.DialogButtonListener;

import com.galtanex.recordaudio.databinding.TrimmerBinding;

import com.galtanex.recordaudio.voicechanger.StringUtils;

import com.galtanex.recordaudio.BaseActivity;
import com.galtanex.recordaudio.trimmer.DialogAction;

import unnamed.AppConfig;

import com.galtanex.recordaudio.trimmer.UiUpdateRunnable;

import helpers.UiHelper;

import com.galtanex.recordaudio.trimmer.WaveformListener;
import com.galtanex.recordaudio.trimmer.ClickListener;
import com.galtanex.recordaudio.trimmer.IndexedClickListener;
import com.galtanex.recordaudio.trimmer.PlaybackCompleteListener;
import com.galtanex.recordaudio.trimmer.SpinnerItemListener;
import com.galtanex.recordaudio.trimmer.DelayedRunnable;
import com.galtanex.recordaudio.trimmer.LoadCancelListener;
import com.galtanex.recordaudio.trimmer.LoadingThread;
import com.galtanex.recordaudio.trimmer.ProgressRunnable;
import com.galtanex.recordaudio.trimmer.AudioPlayer;
import com.galtanex.recordaudio.trimmer.FileNameInfo;
import com.galtanex.recordaudio.trimmer.ProgressListener;

public final class RingdroidEditActivity extends BaseActivity implements WaveformListener, ProgressListener {
    /**
     * Used both as the zero for scroll state and as the default index when reading the "Colors"
     * preference.
     */
    public static final int zeroConstant = 0;

    /**
     * Posted once on the main handler 100 ms after the views are built in onCreate.
     */
    public final ProgressRunnable progressUpdater = new ProgressRunnable(this);
    public TrimmerBinding cutBinding;
    public SoundFile soundFile;
    public AudioPlayer player;

    /**
     * Not read or written anywhere in this class.
     */
    public double trimStartTime;
    public double trimDuration;

    public String title;
    /**
     * Set false together with isLoading just before the loading thread starts.
     */
    public boolean loadCompleted;

    /**
     * Cleared in onDestroy before the loading thread is joined.
     */
    public boolean isLoading;
    public ProgressDialog loadingDialog;
    public LoadingThread loadingThread;

    public boolean isPlaying;
    /**
     * Despite the name, this is a time in milliseconds, converted from a waveform pixel by
     * pixelsToMillisecs. Playback is stopped or a tap is treated as outside the window once the
     * position reaches playEndFrame.
     */
    public int playStartFrame;
    public int playEndFrame;

    /**
     * Selection bounds as waveform pixels at the current zoom level. They are re-read from the
     * waveform after each zoom, because the same time maps to a different pixel at another zoom.
     */
    public int startPos;
    public int endPos;
    /**
     * Waveform length in pixels at the current zoom level. It is the upper bound for every offset
     * clamp and the play end when playback starts past the end marker.
     */
    public int maxOffset;
    /**
     * scrollOffset is the pixel shown at the left edge of the waveform. targetOffset is where it
     * should be, and updateWaveformLayout eases it there step by step unless a fling velocity is
     * active.
     */
    public int scrollOffset;
    public int scrollVelocity;
    public int targetOffset;

    /**
     * While true, clampTargetOffset ignores requests and updateWaveformLayout leaves the scroll
     * offset alone.
     */
    public boolean isDragging;
    /**
     * Added to scrollOffset in handleTap to turn a touch into a waveform pixel.
     */
    public float dragOffset;
    public int savedStart;
    public int savedEnd;
    public int savedOffset;

    public int pendingStart;
    public int pendingEnd;
    public boolean markerTouched;
    /**
     * Half of this width is subtracted when centring on a marker or playhead and added when
     * checking the right bound.
     */
    public int markerWidth;

    /**
     * Display density, used to turn the dp insets in setupViews into pixels.
     */
    public float density;
    public int startMarkerInsetPx;
    public int endMarkerInsetPx;
    public int markerTopPx;
    public int markerBottomPx;
    /**
     * Track whether each marker is currently drawn, so hiding or re-showing happens once per
     * transition rather than on every layout pass.
     */
    public boolean startMarkerShown;
    public boolean endMarkerShown;

    /**
     * Milliseconds taken from System.nanoTime, so it only means something when compared with the
     * same clock, as handleTap does.
     */
    public long lastTapTime;
    /**
     * Monotonic milliseconds, not wall-clock time.
     */
    public long loadStartMillis;

    /**
     * Output format, "mp3" until changed.
     */
    public String outputFormat = "mp3";

    public AudioSession audioSession;
    public String filePath, fileParent;

    public File inputFile;
    public boolean workDone;
    public long startTimeMillis;

    /**
     * The int passed to BaseActivity is not interpreted by this class.
     */
    public RingdroidEditActivity() {
        super(14);
    }

    /**
     * Without the "mTrimmingFilePath" extra the screen finishes at once. If the extra is present
     * but null, the views are built but no loading starts and no dialog is shown. Otherwise the
     * title and default output name are set, the progress dialog is shown, and only then is the
     * loading thread started.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("mTrimmingFilePath")) {
            finish();
        } else {
            filePath = intent.getStringExtra("mTrimmingFilePath");
            intent.getDoubleExtra("mTrimmingFileDuration", 0d);
            fileParent = intent.getStringExtra("mTrimmingFileParent");
            cutBinding = TrimmerBinding.inflate(getLayoutInflater());
            setupViews();

            MediaUtils.logEvent(getActivity(), "Trimmer_launch");
            getHandler().postDelayed(progressUpdater, 100L);

            if (filePath != null) {
                inputFile = new File(filePath);

                // Extract base title
                FileNameInfo nameInfo = new FileNameInfo(this, filePath);
                title = (String) nameInfo.title;
                String extension = (String) nameInfo.subtitle;

                // Default output name: title plus timestamp
                TrimmerBinding binding = getBinding();
                // The millisecond timestamp keeps each default output name distinct, for example
                // "song_1712345678901".
                String defaultName = title + "_" + System.currentTimeMillis();
                binding.outputNameText.setText(defaultName);

                // Set activity title
                String fullTitle = title;
                if (extension != null && extension.length() > 0) {
                    fullTitle = title + " - " + extension;
                }
                if (inputFile != null) {
                    try {
                        getBinding().fileNameText.setText(inputFile.getName());
                        getBinding().fileParentText.setText(fileParent);
                        String name = inputFile.getName();
                        String name1 = inputFile.getName();
                        int endIndex = (StringUtils.extensionIndex(name1));
                        // Keeps the file name up to the index returned by extensionIndex. An empty
                        // result leaves the title from FileNameInfo in place, and any exception
                        // here is swallowed so the title stays as set above.
                        String substring = name.substring(0, endIndex);

                        if (substring.length() > 0) {
                            setTitle(substring);
                            title = substring;
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    setTitle(fullTitle);
                }

                // Uses System.nanoTime rather than currentTimeMillis, so the value is unaffected
                // by clock changes.
                loadStartMillis = System.nanoTime() / 1000000;

                isLoading = true;
                loadCompleted = false;
                // The dialog theme follows the app's dark-mode flag rather than the system
                // setting.
                loadingDialog = MediaUtils.isDarkMode
                        ? new ProgressDialog(getActivity(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK)
                        : new ProgressDialog(getActivity(), ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
                ProgressDialog dialog = loadingDialog;
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setTitle(R.string.progress_dialog_loading_audio);

                // Always allow cancelling
                dialog.setCancelable(true);
                // Touches outside the dialog do not cancel it; only the back key does, which goes
                // to LoadCancelListener.
                dialog.setCanceledOnTouchOutside(false);

                // Set cancel listener
                dialog.setOnCancelListener(new LoadCancelListener(this));

                dialog.show();
                // Started after show() so the dialog is already on screen when loading progress
                // begins.
                loadingThread = new LoadingThread(0, this);
                loadingThread.start();
            }

        }
    }


    /**
     * Order matters: isLoading is cleared first, then join blocks the main thread until the
     * loading thread has ended, and only then is the dialog dismissed and the player released.
     * Every error in this teardown is swallowed so that super.onDestroy always runs.
     */
    @Override
    public final void onDestroy() {
        try {
            this.isLoading = false;
            Thread localThread = this.loadingThread;
            if (localThread != null && localThread.isAlive()) {
                try {
                    localThread.join();
                } catch (InterruptedException ignored) {
                }
            }
            this.loadingThread = null;

            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }

            if (this.player != null) {
                // A play state of 2 is AudioTrack.PLAYSTATE_PAUSED, the same check closeAndReturn
                // makes with the named constant.
                if (this.player.isPlaying() || this.player.audioTrack.getPlayState() == 2) {
                    this.player.stop();
                }
                this.player.stop();
                this.player.audioTrack.release();
                this.player = null;
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /** Back (the base screen's back handler) leaves through closeAndReturn. */
    @Override
    public final void initViews() {
        closeAndReturn();
    }

    /**
     * Releases the AudioTrack and drops the player before finishing. It returns RESULT_OK carrying
     * workDone under both "workDone" and "refreshPlaylist", and sets the shared
     * MediaUtils.trimmerClosed flag for other screens to read.
     */
    public final void closeAndReturn() {
        MediaUtils.logEvent(getActivity(), "Trimmer_Back_clk");

        try {
            if (this.player != null) {
                AudioTrack audioTrack = this.player.audioTrack;
                if (this.player.isPlaying() || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                    this.player.stop();
                }
                this.player.stop();
                audioTrack.release();
                this.player = null;
            }
        } catch (Exception ignored) {
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("workDone", this.workDone);
        resultIntent.putExtra("refreshPlaylist", this.workDone);
        MediaUtils.trimmerClosed = true;
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Syncs the Lottie play/pause icon with isPlaying, so call it after every change to that flag.
     */
    public final void updatePlayPauseButton() {
        LottieAnimationView lottieAnimationView = this.getBinding().activityTrackPlayPause;
        setPlayIcon(lottieAnimationView, isPlaying);
    }

    /**
     * Converts a waveform pixel into a seconds string with two decimals, or returns an empty
     * string until the waveform is initialized. The fraction is rounded to hundredths: 2.345 s
     * gives 35, so "2.35"; 1.05 s gives 5, so "1.05" through the ".0" branch. When rounding
     * reaches 100, as with 3.996 s, the whole part is carried to 4 and frac becomes 0, giving
     * "4.00".
     */
    public final String formatTime(int n) {
        String fractionStr = "";

        if (this.getBinding().waveform.initialized) {
            double sec = this.getBinding().waveform.pixelsToSeconds(n);

            int whole = (int) sec;
            int frac = (int) (100 * (sec - whole) + 0.5);

            if (frac >= 100) {
                whole += 1;
                frac -= 100;
                if (frac < 10) {
                    frac *= 10;
                }
            }

            fractionStr = frac < 10 ? (whole + ".0" + frac) : (whole + "." + frac);
        }

        return fractionStr;
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // 62 is the space key: toggles playback from the start marker
        if (keyCode == 62) {
            // Passes the start marker, so when playing this pauses, and when stopped it plays from
            // the start marker to the end marker.
            this.startPlayback(this.startPos);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public final TrimmerBinding getBinding() {
        return this.cutBinding;
    }

    /**
     * Safe to call with no player. It still logs the pause event, clears the playhead with -1,
     * resets isPlaying and refreshes the icon, which is also how updateWaveformLayout ends
     * playback at playEndFrame.
     */
    public final synchronized void pausePlayback() {
        MediaUtils.logEvent(getActivity(), "trimscr_pausebtn_clk");
        AudioPlayer audioPlayer = this.player;
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying() && audioPlayer.isPlaying()) {
                audioPlayer.audioTrack.pause();
            }
        }

        this.getBinding().waveform.setPlayback(-1);
        this.isPlaying = false;
        this.updatePlayPauseButton();
    }

    /**
     * Runs from onCreate and again on every configuration change. It sets the content view,
     * converts marker insets to pixels, wires listeners, re-attaches an already loaded sound to
     * the waveform and themes every control. For example, density 2.0 gives a start inset of 92
     * px, an end inset of 96 px and 20 px for the top and bottom margins.
     */
    public final void setupViews() {
        setContentView(this.getBinding().root);

        boolean showBanner = AppConfig.bannerEnabled;
        TrimmerBinding binding = this.getBinding();
        String bannerId = AppConfig.bannerAdUnitId;
        LinearLayout topBanner = binding.topBanner;
        this.loadBanner(showBanner, topBanner, false, true, false, true, bannerId, "TrashActivity");

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.density = metrics.density;
        this.startMarkerInsetPx = (int) ((float) 46 * this.density);
        this.endMarkerInsetPx = (int) ((float) 48 * this.density);
        this.markerTopPx = (int) ((float) 10 * this.density);
        this.markerBottomPx = (int) ((float) 10 * this.density);

        // The activity receives callbacks from the waveform and both markers through the same
        // WaveformListener interface.
        this.getBinding().waveform.setListener(this);
        this.getBinding().startMarker.setListener(this);
        this.getBinding().endMarker.setListener(this);

        TrimmerBinding bindingObj = this.getBinding();
        bindingObj.activityTrackPlayPause.setOnClickListener(new ClickListener(this, 0));
        bindingObj.backButton.setOnClickListener(new ClickListener(this, 1));
        this.updatePlayPauseButton();

        // maxOffset is reset here and only restored when a loaded sound is attached below. -1 in
        // pendingStart and pendingEnd means no pending value.
        this.maxOffset = 0;
        this.pendingStart = -1;
        this.pendingEnd = -1;

        // Only attaches the sound when one is loaded and the waveform holds none yet, then reads
        // the pixel length for the current zoom level.
        if (this.soundFile != null && bindingObj.waveform.soundFile == null) {
            WaveformView waveformView = bindingObj.waveform;
            waveformView.setSoundFile(this.soundFile);
            waveformView.updateDensity(this.density);
            this.maxOffset = waveformView.lengthByZoomLevel[waveformView.zoomLevel];
        }

        // Both markers start opaque, focusable and flagged as shown. updateWaveformLayout then
        // hides whichever has scrolled fully off the left edge.
        View markerView = bindingObj.startMarker;
        markerView.setAlpha(1.0F);
        markerView.setFocusable(true);
        markerView.setFocusableInTouchMode(true);
        this.startMarkerShown = true;

        markerView = bindingObj.endMarker;
        markerView.setAlpha(1.0F);
        markerView.setFocusable(true);
        markerView.setFocusableInTouchMode(true);
        this.endMarkerShown = true;

        this.updateWaveformLayout();

        // The integer passed to each IndexedClickListener and ClickListener selects which action
        // that shared listener runs for this button.
        bindingObj.editNameButton.setOnClickListener(new IndexedClickListener(this, bindingObj, 3));

        // Spinner adapter built from the AppConstants list
        ArrayAdapter formatAdapter =
                new ArrayAdapter<>(this.getActivity(), android.R.layout.simple_spinner_item, MediaUtils.getFormats());
        AppCompatSpinner spinner = this.getBinding().formatSpinner;
        spinner.setAdapter(formatAdapter);
        if (MediaUtils.isDarkMode)
            spinner.setPopupBackgroundResource(R.color.darkModeLightColor);
        else spinner.setPopupBackgroundResource(this.themeColor);
        spinner.getBackground()
                .setColorFilter(
                        new PorterDuffColorFilter(
                                this.resolveColor(MediaUtils.isDarkMode
                                        ? this.themeColor
                                        : R.color.bottomIconsUnselected_color),
                                PorterDuff.Mode.SRC_ATOP));
        spinner.setOnItemSelectedListener(new SpinnerItemListener(this));
        bindingObj.zoomInButton.setOnClickListener(new ClickListener(this, 2));
        bindingObj.zoomOutButton.setOnClickListener(new ClickListener(this, 3));
        bindingObj.trimModeGroup.setOnCheckedChangeListener(new CheckChangeListener(bindingObj, 5, this));
        bindingObj.startMinusButton.setOnClickListener(new IndexedClickListener(this, bindingObj, 4));
        bindingObj.startPlusButton.setOnClickListener(new IndexedClickListener(this, bindingObj, 5));
        bindingObj.endMinusButton.setOnClickListener(new IndexedClickListener(this, bindingObj, 6));
        bindingObj.endPlusButton.setOnClickListener(new IndexedClickListener(this, bindingObj, 7));
        bindingObj.previewButton.setOnClickListener(new IndexedClickListener(this, bindingObj, 0));
        bindingObj.cancelButton.setOnClickListener(new IndexedClickListener(this, bindingObj, 1));
        bindingObj.saveButton.setOnClickListener(new IndexedClickListener(this, bindingObj, 2));

        TrimmerBinding bindingSmall = this.getBinding();

        bindingSmall.fileParentText.setTextColor(MediaUtils.themeColor);


        bindingSmall.fileParentText.getBackground().setColorFilter(new PorterDuffColorFilter(MediaUtils.lightColor, PorterDuff.Mode.SRC_ATOP));

        // The dark branch tints with theme and dark-mode colours from resources. The light branch
        // uses the colour-scheme drawable chosen by the "Colors" preference and
        // MediaUtils.themeColor.
        if (this.isDarkMode()) {
            View background = bindingSmall.startControls;
            background.setBackgroundResource(R.drawable.new_rounded_dark_mode);
            background = bindingSmall.endControls;
            background.setBackgroundResource(R.drawable.new_rounded_dark_mode);
            background = bindingSmall.zoomControls;
            background.setBackgroundResource(R.drawable.new_rounded_dark_mode);

            ImageView zoomIcon = bindingSmall.zoomInButton;
            zoomIcon.getDrawable()
                    .setColorFilter(
                            new PorterDuffColorFilter(
                                    this.resolveColor(R.color.newDarkModeAppColor), PorterDuff.Mode.SRC_IN));
            zoomIcon = this.getBinding().zoomOutButton;
            zoomIcon.getDrawable()
                    .setColorFilter(
                            new PorterDuffColorFilter(
                                    this.resolveColor(R.color.newDarkModeAppColor), PorterDuff.Mode.SRC_IN));
            ImageView adjustIcon = this.getBinding().startMinusButton;
            adjustIcon.setColorFilter(this.resolveColor(R.color.newDarkModeAppColor));
            adjustIcon = this.getBinding().startPlusButton;
            adjustIcon.setColorFilter(this.resolveColor(R.color.newDarkModeAppColor));
            adjustIcon = this.getBinding().endMinusButton;

            adjustIcon.setColorFilter(this.resolveColor(R.color.newDarkModeAppColor));
            adjustIcon = this.getBinding().endPlusButton;

            adjustIcon.setColorFilter(this.resolveColor(R.color.newDarkModeAppColor));


            View tintedView = bindingSmall.formatBackground;

            tintedView.getBackground()
                    .setColorFilter(
                            new PorterDuffColorFilter(
                                    this.resolveColor(R.color.newDarkModeAppLightColor), PorterDuff.Mode.SRC_ATOP));
            tintedView = bindingSmall.outputNameBackground;

            tintedView.getBackground()
                    .setColorFilter(
                            new PorterDuffColorFilter(
                                    this.resolveColor(R.color.newDarkModeAppLightColor), PorterDuff.Mode.SRC_ATOP));
            View lowermidlayout = bindingSmall.lowerMiddleLayout;

            lowermidlayout.setBackgroundColor(this.resolveColor(R.color.darkModeColor));
            View middlelayout = bindingSmall.middleLayout;

            middlelayout.setBackgroundResource(R.drawable.card_rectangle_shape);
            View card = this.getBinding().folderInfoCard;

            card.setBackgroundResource(R.drawable.card_rectangle_shape);
            card = this.getBinding().fileInfoCard;

            card.setBackgroundResource(R.drawable.card_rectangle_shape);
            View saveView = bindingSmall.saveButton;

            saveView.setBackgroundResource(R.drawable.card_rectangle_shape);

            saveView.getBackground()
                    .setColorFilter(
                            new PorterDuffColorFilter(
                                    this.resolveColor(R.color.newDarkModeAppColor), PorterDuff.Mode.SRC_ATOP));
            View bottomLayout = this.getBinding().bottomLayout;
            bottomLayout.setBackgroundResource(R.color.darkModeColor);
            TextView label = bindingSmall.titleLabel;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = bindingSmall.formatLabel;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = bindingSmall.trimModeLabel;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = bindingSmall.editTypeText;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = this.getBinding().fileNameText;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = this.getBinding().startLabel;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = this.getBinding().endLabel;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = this.getBinding().removeSelectionRadio;

            int themeTextColor = this.resolveColor(this.themeColor);
            label.setTextColor(themeTextColor);
            label = bindingSmall.keepSelectionRadio;

            label.setTextColor(this.resolveColor(this.themeColor));
            label = bindingSmall.outputNameText;

            label.setTextColor(this.resolveColor(this.themeColor));
            label = this.getBinding().endTimeText;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = this.getBinding().startTimeText;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = this.getBinding().durationText;
            label.setTextColor(this.resolveColor(this.themeColor));
            label = this.getBinding().outputNameText;

            label.setHintTextColor(-7829368);
            ImageView icon = this.getBinding().fileIcon;

            icon.setColorFilter(this.resolveColor(this.themeColor));
            icon = this.getBinding().folderIcon;

            icon.setColorFilter(this.resolveColor(this.themeColor));
            ImageView backIcon = this.getBinding().backButton;

            backIcon.setColorFilter(this.resolveColor(this.themeColor));
            RadioButton keepRadio = this.getBinding().keepSelectionRadio;
            unnamed.FileUtils.tintRadioButton(0, getActivity(), keepRadio);
            RadioButton removeRadio = this.getBinding().removeSelectionRadio;
            unnamed.FileUtils.tintRadioButton(0, getActivity(), removeRadio);
        } else {
            View roundedView = bindingSmall.startControls;
            // The stored "Colors" index, 0 when unset, is mapped to a background drawable; the
            // same lookup is repeated for each control group.
            int backgroundRes =
                    unnamed.FileUtils.getColorSchemeResId(
                            this.getPrefs()
                                    .getPreferences()
                                    .getInt(
                                            "Colors",
                                            zeroConstant));
            roundedView.setBackgroundResource(backgroundRes);
            roundedView = bindingSmall.endControls;

            roundedView.setBackgroundResource(
                    unnamed.FileUtils.getColorSchemeResId(
                            this.getPrefs()
                                    .getPreferences()
                                    .getInt(
                                            "Colors",
                                            zeroConstant)));
            roundedView = bindingSmall.zoomControls;

            roundedView.setBackgroundResource(
                    unnamed.FileUtils.getColorSchemeResId(
                            this.getPrefs()
                                    .getPreferences()
                                    .getInt(
                                            "Colors",
                                            zeroConstant)));
            ImageView adjustIcon = bindingSmall.startMinusButton;

            adjustIcon.setColorFilter(MediaUtils.themeColor);
            adjustIcon = bindingSmall.startPlusButton;

            adjustIcon.setColorFilter(MediaUtils.themeColor);
            adjustIcon = this.getBinding().endMinusButton;

            adjustIcon.setColorFilter(MediaUtils.themeColor);
            adjustIcon = this.getBinding().endPlusButton;

            adjustIcon.setColorFilter(MediaUtils.themeColor);
            ImageView zoomIcon = this.getBinding().zoomInButton;

            zoomIcon.getDrawable()
                    .setColorFilter(
                            new PorterDuffColorFilter(
                                    MediaUtils.themeColor, PorterDuff.Mode.SRC_IN));
            zoomIcon = this.getBinding().zoomOutButton;

            zoomIcon.getDrawable()
                    .setColorFilter(
                            new PorterDuffColorFilter(
                                    MediaUtils.themeColor, PorterDuff.Mode.SRC_IN));
            View tintedView = bindingSmall.formatBackground;

            tintedView.getBackground()
                    .setColorFilter(new PorterDuffColorFilter(MediaUtils.lightColor, PorterDuff.Mode.SRC_ATOP));
            tintedView = bindingSmall.outputNameBackground;

            tintedView.getBackground()
                    .setColorFilter(new PorterDuffColorFilter(MediaUtils.lightColor, PorterDuff.Mode.SRC_ATOP));

            View lowermidlayout = bindingSmall.lowerMiddleLayout;

            lowermidlayout.setBackgroundColor(this.resolveColor(this.themeColor));
            View card = bindingSmall.folderInfoCard;

            card.setBackgroundResource(R.drawable.card_white);
            card = this.getBinding().fileInfoCard;

            card.setBackgroundResource(R.drawable.card_white);
            card = bindingSmall.saveButton;

            card.setBackgroundResource(R.drawable.card_white);
            card = this.getBinding().saveButton;

            card.getBackground()
                    .setColorFilter(
                            new PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_ATOP));
            TextView label = bindingSmall.titleLabel;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = bindingSmall.formatLabel;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = bindingSmall.trimModeLabel;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = bindingSmall.editTypeText;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = this.getBinding().startLabel;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = this.getBinding().endLabel;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = this.getBinding().removeSelectionRadio;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = this.getBinding().keepSelectionRadio;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = bindingSmall.outputNameText;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = this.getBinding().endTimeText;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = this.getBinding().startTimeText;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = this.getBinding().durationText;
            label.setTextColor(this.resolveColor(lightTextColor));
            label = this.getBinding().outputNameText;
            label.setHintTextColor(-7829368);
            int iconColor = Color.parseColor("#1B1E23");
            ImageView icon = this.getBinding().fileIcon;

            icon.setColorFilter(iconColor);
            icon = this.getBinding().folderIcon;

            icon.setColorFilter(iconColor);
            RadioButton radio = this.getBinding().keepSelectionRadio;
            unnamed.FileUtils.tintRadioButton(0, getActivity(), radio);
            radio = this.getBinding().removeSelectionRadio;
            unnamed.FileUtils.tintRadioButton(0, getActivity(), radio);
        }

    }

    /**
     * The zoom level is read before setupViews rebuilds the screen. ZoomRestoreRunnable gets that
     * level 500 ms later, after the new layout has had time to be measured.
     */
    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        int zoomLevel = this.getBinding().waveform.getZoomLevel();
        super.onConfigurationChanged(newConfig);
        this.setupViews();
        this.getHandler().postDelayed(new ZoomRestoreRunnable(this, zoomLevel, 1), 500L);
    }


    /**
     * When playing, startPlayback takes its pause branch, so leaving the screen pauses the audio.
     * Errors are swallowed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (this.isPlaying) {
                this.startPlayback(this.startPos);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Takes the icon state from the player itself rather than isPlaying, so it shows whatever the
     * player is doing on return.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.player != null) {
                LottieAnimationView playPauseView = this.getBinding().activityTrackPlayPause;
                this.setPlayIcon(playPauseView, this.player.isPlaying());
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Scrolls the view so the released marker sits at the left edge, offset by half a marker
     * width. For example, startPos 400 with markerWidth 40 targets offset 380, clamped to the
     * valid range. DelayedRunnable with code 2 then runs 100 ms later.
     */
    public final void onMarkerMoveEnd(MarkerView marker) {
        this.markerTouched = false;
        if (marker == this.getBinding().startMarker) {
            this.clampTargetOffset(this.startPos - this.markerWidth / 2);
        } else {
            this.clampTargetOffset(this.endPos - this.markerWidth / 2);
        }

        this.getHandler().postDelayed(new DelayedRunnable(this, 2), 100L);
    }

    /**
     * Toggles playback: when playing it pauses, otherwise it plays from pixel n2. The end is
     * chosen by where n2 lies. With startPos 100 and endPos 300, n2 = 50 plays up to 100, n2 = 350
     * plays to the end of the waveform, and n2 = 150 plays to 300. Nothing happens when no player
     * is loaded, and while a recording is active a toast is shown instead.
     */
    public final synchronized void startPlayback(int n2) {
        if (!MediaUtils.isRecording) {
            if (this.player != null) {
                if (this.isPlaying) {
                    this.pausePlayback();
                } else {
                    try {
                        this.playStartFrame = this.getBinding().waveform.pixelsToMillisecs(n2);
                        if (n2 < this.startPos) {
                            this.playEndFrame = this.getBinding().waveform.pixelsToMillisecs(this.startPos);
                        } else if (n2 > this.endPos) {
                            this.playEndFrame = this.getBinding().waveform.pixelsToMillisecs(this.maxOffset);
                        } else {
                            this.playEndFrame = this.getBinding().waveform.pixelsToMillisecs(this.endPos);
                        }

                        if (this.player != null) {
                            // The completion listener is replaced on every start, so it always
                            // refers to the current play window.
                            this.player.completionListener = new PlaybackCompleteListener(this);
                        }

                        // isPlaying is set before seek and start so that updateWaveformLayout,
                        // called just after, moves the playhead from the seek position.
                        this.isPlaying = true;
                        if (this.player != null) {
                            this.player.seekTo(this.playStartFrame);
                        }

                        if (this.player != null) {
                            this.player.start();
                        }

                        this.updateWaveformLayout();
                        this.updatePlayPauseButton();
                    } catch (Exception e) {
                        // Any failure while seeking or starting opens the failure dialog with the
                        // play-error text. isPlaying may stay true if the failure came after it
                        // was set.
                        this.showErrorMessage(e, R.string.play_error);
                    }
                }
            }
        } else {
            Context context = this.getActivity();
            String message = this.getString(R.string.voice_is_recording);
            MediaUtils.showToast(context, message);
            UiHelper.handleActiveRecording(this.getActivity(), this.getPrefs());
        }
    }


    /**
     * Sets the scroll target so the point of interest sits half a marker in from the left edge,
     * clamped to [0, maxOffset - markerWidth/2]. With maxOffset 500 and markerWidth 20, a request
     * of 495 becomes 490 and -5 becomes 0. Requests are ignored during a drag.
     */
    public final void clampTargetOffset(int n2) {
        if (!this.isDragging) {
            this.targetOffset = n2;
            if (this.targetOffset + this.markerWidth / 2 > this.maxOffset) {
                this.targetOffset = this.maxOffset - this.markerWidth / 2;
            }

            if (this.targetOffset < 0) {
                this.targetOffset = 0;
            }
        }
    }

    public final void showErrorMessage(Exception e, int n) {
        CharSequence message = this.getResources().getText(n);
        this.showResultDialog(e, message);
    }


    /**
     * A non-null exception selects the failure title and sets RESULT_CANCELED; null selects the
     * success title. Nothing is shown once the activity is finishing or destroyed. missingId
     * always holds the id looked up last, so a missing view throws a NullPointerException naming
     * exactly that id.
     */
    public final void showResultDialog(Exception e, CharSequence success) {
        CharSequence headText;
        if (e != null) {
            headText = this.getResources().getText(R.string.alert_title_failure);
            this.setResult(Activity.RESULT_CANCELED, new Intent());
        } else {
            headText = this.getResources().getText(R.string.alert_title_success);
        }

        if (!getActivity().isFinishing() &&
                !getActivity().isDestroyed()) {
            String str = headText.toString();
            String mes = success.toString();
            DialogAction dialogAction = new DialogAction(4, this);
            int colorId = androidx.core.content.ContextCompat.getColor(this, R.color.blackColor);
            int whiteColor = androidx.core.content.ContextCompat.getColor(this, R.color.white);
            View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_message, null, false);
            RelativeLayout container = (RelativeLayout) dialogView;
            int missingId = R.id.tvBtnOk;
            TextView tvBtnOk = (TextView) dialogView.findViewById(R.id.tvBtnOk);
            if (tvBtnOk != null) {
                missingId = R.id.tvMessageDesc;
                TextView tvMessageDesc = (TextView) dialogView.findViewById(R.id.tvMessageDesc);
                if (tvMessageDesc != null) {
                    missingId = R.id.tvMessageHead;
                    TextView tvMessageHead = (TextView) dialogView.findViewById(R.id.tvMessageHead);
                    if (tvMessageHead != null) {
                        Dialog dialog = new Dialog(this);
                        dialog.setContentView(container);
                        // The dialog cannot be dismissed by back or an outside touch; only the OK
                        // button's DialogButtonListener closes it.
                        dialog.setCancelable(false);
                        UiHelper.showDialog(this, dialog, false);
                        tvMessageHead.setText(str);
                        tvMessageDesc.setText(mes);
                        tvBtnOk.setTextColor(MediaUtils.themeColor);
                        if (!MediaUtils.isDarkMode) {
                            tvMessageHead.setTextColor(colorId);
                            container.getBackground().setColorFilter(
                                    new PorterDuffColorFilter(whiteColor,
                                            PorterDuff.Mode.SRC_IN));
                        } else {
                            tvMessageHead.setTextColor(whiteColor);
                            tvMessageDesc.setTextColor(whiteColor);
                            container.getBackground().setColorFilter(
                                    new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.darkModeLightColor),
                                            PorterDuff.Mode.SRC_IN));
                        }
                        tvBtnOk.setOnClickListener(new DialogButtonListener(this, dialog, dialogAction, 2));
                        return;
                    }
                }
            }
            String resourceName = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }


    /**
     * Clamps a pixel to [0, maxOffset]: with maxOffset 500, -3 becomes 0 and 620 becomes 500.
     */
    public final int clampOffset(int n) {
        if (n < 0) {
            n = 0;
        } else if (n > this.maxOffset) {
            n = this.maxOffset;
        }
        return n;
    }

    /**
     * A single layout pass that advances the playhead, applies fling or easing to the scroll
     * offset, writes selection and offset into the waveform, then places and labels both markers.
     * It finishes by posting the selection length to UiUpdateRunnable.
     */
    public final synchronized void updateWaveformLayout() {
        if (this.player != null && this.isPlaying) {
            AudioPlayer audioPlayer = this.player;

            int frame = audioPlayer.getCurrentPosition();

            WaveformView waveformView = this.getBinding().waveform;
            double zoomFactor = waveformView.zoomFactorByLevel[waveformView.zoomLevel];

            // Convert the playback position in milliseconds to a waveform pixel
            int px = (int) (frame * 1.0 * waveformView.sampleRate * zoomFactor / (waveformView.samplesPerFrame * 1000.0) + 0.5);

            this.getBinding().waveform.setPlayback(px);
            this.clampTargetOffset(px - this.markerWidth / 2);
            // Playback is paused here once the position passes the window end, so a play window
            // ends on the next layout pass after playEndFrame.
            if (frame >= this.playEndFrame) {
                this.pausePlayback();
            }
        }

        if (!this.isDragging) {
            if (this.scrollVelocity != zeroConstant) {
                // Fling: move by the velocity and let it decay
                int offsetDelta = this.scrollVelocity / 30;
                if (this.scrollVelocity > 80) {
                    this.scrollVelocity -= 80;
                } else if (this.scrollVelocity < -80) {
                    this.scrollVelocity += 80;
                } else {
                    this.scrollVelocity = zeroConstant;
                }

                this.scrollOffset += offsetDelta;
                if (this.scrollOffset + this.markerWidth / 2 > this.maxOffset) {
                    this.scrollOffset = this.maxOffset - this.markerWidth / 2;
                    this.scrollVelocity = zeroConstant;
                }

                if (this.scrollOffset < 0) {
                    this.scrollOffset = zeroConstant;
                    this.scrollVelocity = zeroConstant;
                }

                // During a fling the target follows the offset, so easing does not pull the view
                // back once the fling stops.
                this.targetOffset = this.scrollOffset;
            } else {
                // Ease the scroll offset towards the target offset
                int step;
                // Moves a tenth of the remaining distance when more than 10 px away, otherwise 1
                // px. Target 100 from offset 0 steps +10; target 0 from 100 steps -10; a 5 px gap
                // in either direction steps by 1.
                if (this.targetOffset > this.scrollOffset) {
                    step = this.targetOffset - this.scrollOffset > 10 ? (this.targetOffset - this.scrollOffset) / 10 : 1;
                } else if (this.scrollOffset - this.targetOffset > 10) {
                    step =
                            (this.targetOffset -
                                    this.scrollOffset) /
                                    10;
                } else if (this.targetOffset < this.scrollOffset) {
                    step = -1;
                } else {
                    step = 0;
                }

                this.scrollOffset += step;
            }
        }

        WaveformView waveformView = this.getBinding().waveform;
        waveformView.selectionStart = this.startPos;
        waveformView.selectionEnd = this.endPos;
        waveformView.offset = this.scrollOffset;

        this.getBinding().waveform.invalidate();
        View markerView = this.getBinding().startMarker;
        CharSequence markerLabel = this.getResources().getText(R.string.start_marker);
        String markerTime = this.formatTime(this.startPos);
        markerView.setContentDescription(markerLabel + " " + markerTime);
        markerView = this.getBinding().endMarker;
        markerLabel = this.getResources().getText(R.string.end_marker);
        markerTime = this.formatTime(this.endPos);
        markerView.setContentDescription(markerLabel + " " + markerTime);
        // The start marker's left margin in screen pixels. If the whole marker would lie left of
        // the view, it is made transparent once and its margin pinned to 0; when it returns,
        // DelayedRunnable with code 0 is posted only while the shown flag is still false.
        int startMargin = this.startPos - this.scrollOffset - this.startMarkerInsetPx;
        if (this.getBinding().startMarker.getWidth() + startMargin >= 0) {
            if (!this.startMarkerShown) {
                this.getHandler().postDelayed(new DelayedRunnable(this, 0), 0L);
            }
        } else {
            if (this.startMarkerShown) {
                this.getBinding().startMarker.setAlpha(0.0F);
                this.startMarkerShown = false;
            }

            startMargin = zeroConstant;
        }

        // The end marker is placed with its right side at endPos, shifted by the end inset, and
        // hides or returns the same way as the start marker, using DelayedRunnable code 1.
        int endMargin = this.endPos - this.scrollOffset - this.getBinding().endMarker.getWidth() + this.endMarkerInsetPx;
        if (this.getBinding().endMarker.getWidth() + endMargin >= 0) {
            if (!this.endMarkerShown) {
                this.getHandler().postDelayed(new DelayedRunnable(this, 1), 0L);
            }
        } else {
            if (this.endMarkerShown) {
                this.getBinding().endMarker.setAlpha(0.0F);
                this.endMarkerShown = false;
            }

            endMargin = zeroConstant;
        }

        // -2 is WRAP_CONTENT. The negative right and bottom margins, equal to the start marker's
        // size, let a marker extend past its parent's edge instead of being squeezed.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.setMargins(startMargin, this.markerTopPx, -this.getBinding().startMarker.getWidth(), -this.getBinding().startMarker.getHeight());
        this.getBinding().startMarker.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(-2, -2);
        // The top margin puts the end marker at the bottom of the waveform, markerBottomPx above
        // its measured height.
        params.setMargins(endMargin, this.getBinding().waveform.getMeasuredHeight() -
                this.getBinding().endMarker.getHeight() - this.markerBottomPx, -this.getBinding().startMarker.getWidth(), -this.getBinding().startMarker.getHeight());
        this.getBinding().endMarker.setLayoutParams(params);

        // Subtracting the millisecond value of startPos - 1 rather than startPos makes the length
        // include the start pixel.
        long selectionMillis =
                (long) this.getBinding().waveform.pixelsToMillisecs(this.endPos) - this.getBinding().waveform.pixelsToMillisecs(this.startPos - 1);
        this.runOnUiThread(new UiUpdateRunnable(this,
                selectionMillis, 1));
    }

    /**
     * The first call for a view, when it has no tag, jumps straight to the final frame: 1 for
     * playing, 0 for paused. Later calls animate forward or in reverse at 2.5x. The tag stores the
     * last state, and the theme tint is reapplied each time through a Lottie value callback.
     */
    public final void setPlayIcon(LottieAnimationView lottieAnimationView, boolean state) {
        boolean firstUpdate;
        firstUpdate = lottieAnimationView.getTag() == null;

        float speed = state ? 2.5F : -2.5F;
        lottieAnimationView.setSpeed(speed);
        LottieAnimationView drawable = lottieAnimationView;
        if (firstUpdate) {
            float progress = state ? 1.0F : 0.0F;
            lottieAnimationView.setProgress(progress);
        } else {
            drawable.playAnimation();
        }

        // Tint the animation with the theme colour
        ColorFilter colorFilterProperty = LottieProperty.COLOR_FILTER;
        drawable.addValueCallback(new KeyPath("++"),
                colorFilterProperty,
                new com.airbnb.lottie.value.LottieValueCallback<>(new PorterDuffColorFilter(this.resolveColor(this.themeColor), PorterDuff.Mode.SRC_IN)));
        lottieAnimationView.setTag(Boolean.valueOf(state));
    }


    /**
     * Ends a drag and stops any easing by setting the target to the current offset. Only a touch
     * within 300 ms of lastTapTime is handled as a tap. While playing, a tap inside
     * [playStartFrame, playEndFrame) seeks there and a tap outside pauses. When stopped, a tap
     * starts playback from the tapped pixel.
     */
    public final void handleTap() {
        this.isDragging = false;

        this.targetOffset = this.scrollOffset;
        // A short touch counts as a tap
        if ((double) (System.nanoTime() / 1000000L) - (double) this.lastTapTime < 300.0) {
            if (this.player != null && this.isPlaying) {
                TrimmerBinding binding = this.getBinding();
                int frame = binding.waveform.pixelsToMillisecs((int) (this.scrollOffset + this.dragOffset));

                boolean condition;
                condition = frame < this.playEndFrame
                        && this.playStartFrame <= frame;

                if (condition) {
                    AudioPlayer audioPlayer = this.player;

                    if (audioPlayer != null) {
                        audioPlayer.seekTo(frame);
                    }
                } else {
                    this.pausePlayback();
                }
            } else {
                this.startPlayback((int) (this.scrollOffset + this.dragOffset));
            }
        }

    }


    /**
     * Zooming rescales every pixel position, so the selection, length and offset are re-read from
     * the waveform. The target is set equal to the offset so no easing animation follows the zoom.
     */
    public final void zoomIn() {
        this.getBinding().waveform.zoomIn();
        this.startPos = this.getBinding().waveform.getStart();
        this.endPos = this.getBinding().waveform.getEnd();
        this.maxOffset = this.getBinding().waveform.lengthByZoomLevel[this.getBinding().waveform.zoomLevel];
        this.scrollOffset = this.getBinding().waveform.getOffset();
        this.targetOffset = this.scrollOffset;
        this.updateWaveformLayout();
    }

    public final void zoomOut() {
        this.getBinding().waveform.zoomOut();
        this.startPos = this.getBinding().waveform.getStart();
        this.endPos = this.getBinding().waveform.getEnd();
        this.maxOffset = this.getBinding().waveform.lengthByZoomLevel[this.getBinding().waveform.zoomLevel];
        this.scrollOffset = this.getBinding().waveform.getOffset();
        this.targetOffset = this.scrollOffset;
        this.updateWaveformLayout();
    }

    /** The screen as a plain activity, for its helpers. */
    public final Activity getActivity() {
        return this;
    }

    /** The app's settings file. */
    public final unnamed.PreferenceStore getPrefs() {
        return appSettingsStore();
    }

    /**
     * Created lazily on the main looper by getHandler, so every delayed step posted by this screen
     * runs on the UI thread.
     */
    private android.os.Handler mainHandler;

    /** A handler on the main thread, for the screen's delayed steps. */
    public final android.os.Handler getHandler() {
        if (mainHandler == null) mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        return mainHandler;
    }
}
