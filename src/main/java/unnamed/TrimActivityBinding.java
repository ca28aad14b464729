/*
 * Holds the trim screen's views. inflate looks up fourteen required child views once by id and
 * keeps them in final fields, while the span controls are found in the root again on each getter
 * call. inflate checks the views in a fixed order, records the id of the first missing one,
 * reports it and returns null, so callers must handle a null binding. root and scrollView are the
 * same object, and so are startLabel and startTimeLabel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.constents.MyScrollView;
import com.galtanex.recordaudio.trimaudio.WaveformSeekBar;

/**
 * TrimAudioActivity's views (activity_trim_audio): the waveform with its start and end handles,
 * the handles' lines and labels, the span's time texts, the play and the save button; the root is
 * the scroll view a handle drag holds still.
 */
public final class TrimActivityBinding {
    /**
     * The inflated layout's top view; inflate casts it to MyScrollView, so the layout's root must
     * be one.
     */
    public final MyScrollView root;
    /**
     * The same object as root, kept under a second name.
     */
    public final MyScrollView scrollView;
    /**
     * Found by trim_waveform, the first view inflate checks.
     */
    public final WaveformSeekBar waveform;
    public final ImageView startHandle;
    public final ImageView endHandle;
    public final View startLine;
    public final View endLine;
    /**
     * Declared as View but always holds the TextView passed in, which also fills startTimeLabel.
     */
    public final View startLabel;
    /**
     * A plain View, unlike startLabel, with no text alias.
     */
    public final View endLabel;
    public final TextView startTime;
    /**
     * Not looked up separately, so text set through this name or startLabel lands in the same
     * view.
     */
    public final TextView startTimeLabel;
    public final TextView endTime;
    public final TextView durationText;
    /**
     * A Lottie animation view serving as the play button; TrimActivityClickListener kind 0 handles
     * it.
     */
    public final LottieAnimationView playButton;
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    public final TextView saveButton;

    /**
     * startLabel arrives typed as TextView so the same object can fill both startLabel and
     * startTimeLabel.
     */
    public TrimActivityBinding(MyScrollView root, WaveformSeekBar waveform, ImageView startHandle, ImageView endHandle,
                               View startLine, View endLine, TextView startLabel, View endLabel, TextView startTime,
                               TextView endTime, TextView durationText, LottieAnimationView playButton,
                               TextView currentTimeText, TextView totalTimeText, TextView saveButton) {
        this.root = root;
        // Aliases root without a second lookup.
        this.scrollView = root;
        this.waveform = waveform;
        this.startHandle = startHandle;
        this.endHandle = endHandle;
        this.startLine = startLine;
        this.endLine = endLine;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.startTime = startTime;
        // The start handle's label shows the start time too.
        this.startTimeLabel = startLabel;
        this.endTime = endTime;
        this.durationText = durationText;
        this.playButton = playButton;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.saveButton = saveButton;
    }

    /**
     * Returns the same view as root and scrollView.
     */
    public MyScrollView getRoot() {
        return root;
    }

    /** Inflates activity_trim_audio; a missing view is reported and gives null. */
    public static TrimActivityBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout_ attributes are ignored until the view
        // is attached.
        View view = inflater.inflate(R.layout.activity_trim_audio, null, false);
        // missingId is updated before every lookup, so when one fails it names exactly the view
        // that was missing.
        int missingId = R.id.trim_waveform;
        // Each lookup runs only if all earlier ones succeeded, so the report names the first
        // missing view in this order, never more than one.
        WaveformSeekBar waveform = ViewFinder.findChildViewById(missingId, view);
        // A null from any lookup falls out of the nesting to the report below instead of
        // returning.
        if (waveform != null) {
            missingId = R.id.trim_start_handle;
            ImageView startHandle = ViewFinder.findChildViewById(missingId, view);
            if (startHandle != null) {
                missingId = R.id.trim_end_handle;
                ImageView endHandle = ViewFinder.findChildViewById(missingId, view);
                if (endHandle != null) {
                    missingId = R.id.trim_start_line;
                    View startLine = ViewFinder.findChildViewById(missingId, view);
                    if (startLine != null) {
                        missingId = R.id.trim_end_line;
                        View endLine = ViewFinder.findChildViewById(missingId, view);
                        if (endLine != null) {
                            missingId = R.id.trim_start_label;
                            TextView startLabel = ViewFinder.findChildViewById(missingId, view);
                            if (startLabel != null) {
                                missingId = R.id.trim_end_label;
                                View endLabel = ViewFinder.findChildViewById(missingId, view);
                                if (endLabel != null) {
                                    missingId = R.id.trim_start_time;
                                    TextView startTime = ViewFinder.findChildViewById(missingId, view);
                                    if (startTime != null) {
                                        missingId = R.id.trim_end_time;
                                        TextView endTime = ViewFinder.findChildViewById(missingId, view);
                                        if (endTime != null) {
                                            missingId = R.id.trim_duration_text;
                                            TextView durationText = ViewFinder.findChildViewById(missingId, view);
                                            if (durationText != null) {
                                                missingId = R.id.trim_play_button;
                                                LottieAnimationView playButton = ViewFinder.findChildViewById(missingId, view);
                                                if (playButton != null) {
                                                    missingId = R.id.trim_current_time;
                                                    TextView currentTimeText = ViewFinder.findChildViewById(missingId, view);
                                                    if (currentTimeText != null) {
                                                        missingId = R.id.trim_total_time;
                                                        TextView totalTimeText = ViewFinder.findChildViewById(missingId, view);
                                                        if (totalTimeText != null) {
                                                            missingId = R.id.trim_save_button;
                                                            TextView saveButton = ViewFinder.findChildViewById(missingId, view);
                                                            if (saveButton != null) {
                                                                // The cast is unchecked: a layout whose top view is
                                                                // not a MyScrollView throws ClassCastException here
                                                                // rather than reaching the report.
                                                                return new TrimActivityBinding((MyScrollView) view, waveform,
                                                                        startHandle, endHandle, startLine, endLine, startLabel,
                                                                        endLabel, startTime, endTime, durationText, playButton,
                                                                        currentTimeText, totalTimeText, saveButton);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full resource name, ending in something like
        // id/trim_end_line, for the report.
        ErrorReporter.report("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        // Callers get null, not an exception, and must check it before use.
        return null;
    }

    // The span controls of activity_trim_audio that MultiTaskContinuation case 12 and
    // RadioCheckedListener bind (toolbar, back button, title, the trim / cut choice, the "from" and
    // "at" rows, the duration box with each end's set and nudge buttons); looked up in the root
    // on each read.

    public View getToolbar() {
        // No caching: each call walks the view tree again, and a missing id shows up here as null
        // rather than at inflate.
        return root.findViewById(R.id.trim_toolbar);
    }

    public ImageView getBtnBack() {
        return root.findViewById(R.id.trim_btn_back);
    }

    public TextView getTvTitle() {
        return root.findViewById(R.id.trim_title_text);
    }

    public View getCardContainer() {
        return root.findViewById(R.id.trim_card_container);
    }

    /**
     * The group that holds the two mode buttons; checking either one unchecks the other and fires
     * the group's listener.
     */
    public RadioGroup getRadioGroup() {
        return root.findViewById(R.id.trim_radio_group);
    }

    public RadioButton getRbTrimStart() {
        // The trim-mode button, with id radio_button_trim, read under the name rbTrimStart.
        return root.findViewById(R.id.radio_button_trim);
    }

    public RadioButton getRbTrimDuration() {
        // The cut-mode button, with id radio_button_cut, read under the name rbTrimDuration.
        return root.findViewById(R.id.radio_button_cut);
    }

    public View getLayoutTrimFrom() {
        return root.findViewById(R.id.trim_layout_from);
    }

    public ImageView getIvTrimFrom() {
        return root.findViewById(R.id.trim_iv_from);
    }

    public View getViewSeparator() {
        return root.findViewById(R.id.trim_view_separator);
    }

    public View getLayoutTrimAt() {
        return root.findViewById(R.id.trim_layout_at);
    }

    public ImageView getIvTrimAt() {
        return root.findViewById(R.id.trim_iv_at);
    }

    public View getDurationContainer() {
        return root.findViewById(R.id.trim_duration_container);
    }

    public ImageView getIvSetStart() {
        return root.findViewById(R.id.trim_iv_set_start);
    }

    /**
     * TrimTouchListener maps this id to adjust(false), moving the start earlier.
     */
    public ImageView getBtnStartDecrease() {
        return root.findViewById(R.id.trim_btn_start_decrease);
    }

    /**
     * TrimTouchListener treats any id other than increase or decrease, this one included, as a
     * move to the current position.
     */
    public ImageView getBtnStartAdjust() {
        return root.findViewById(R.id.trim_btn_start_adjust);
    }

    public ImageView getBtnStartIncrease() {
        return root.findViewById(R.id.trim_btn_start_increase);
    }

    /**
     * A separate view from endLabel: this one is trim_tv_end_label, while endLabel is
     * trim_end_label.
     */
    public TextView getTvEndLabel() {
        return root.findViewById(R.id.trim_tv_end_label);
    }

    public ImageView getIvSetEnd() {
        return root.findViewById(R.id.trim_iv_set_end);
    }

    public ImageView getBtnEndDecrease() {
        return root.findViewById(R.id.trim_btn_end_decrease);
    }

    public ImageView getBtnEndAdjust() {
        return root.findViewById(R.id.trim_btn_end_adjust);
    }

    public ImageView getBtnEndIncrease() {
        return root.findViewById(R.id.trim_btn_end_increase);
    }
}
