package unnamed;

import android.widget.TextView;

/**
 * The two option labels of the two-choice settings sheets (audio track Mono/Stereo, microphone
 * source), coloured by RadioGroupListener kinds 0 and 1.
 */
public final class RadioOptionsBinding {
    public final TextView firstLabel;
    public final TextView secondLabel;

    public RadioOptionsBinding(TextView firstLabel, TextView secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
