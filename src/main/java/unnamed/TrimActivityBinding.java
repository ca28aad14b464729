package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.trimaudio.WaveformSeekBar;

/**
 * TrimAudioActivity's views (activity_trim_audio): the waveform with its start and end handles,
 * the handles' lines and labels, the span's time texts and the play button.
 */
public final class TrimActivityBinding {
    public final LinearLayout root;
    public final WaveformSeekBar waveform;
    public final ImageView startHandle;
    public final ImageView endHandle;
    public final View startLine;
    public final View endLine;
    public final View startLabel;
    public final View endLabel;
    public final TextView startTime;
    public final TextView startTimeLabel;
    public final TextView endTime;
    public final TextView durationText;
    public final LottieAnimationView playButton;

    public TrimActivityBinding(LinearLayout root, WaveformSeekBar waveform, ImageView startHandle, ImageView endHandle,
                               View startLine, View endLine, TextView startLabel, View endLabel, TextView startTime,
                               TextView endTime, TextView durationText, LottieAnimationView playButton) {
        this.root = root;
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
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates activity_trim_audio; a missing view is reported and gives null. */
    public static TrimActivityBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_trim_audio, null, false);
        int missingId = R.id.trim_waveform;
        WaveformSeekBar waveform = ViewFinder.findChildViewById(missingId, view);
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
                                                    return new TrimActivityBinding((LinearLayout) view, waveform, startHandle,
                                                            endHandle, startLine, endLine, startLabel, endLabel, startTime,
                                                            endTime, durationText, playButton);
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
        ErrorReporter.report("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        return null;
    }
}
