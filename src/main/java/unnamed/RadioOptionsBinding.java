/*
 * Keeps only the two option labels of a two-choice sheet; the eight-argument constructors take a
 * whole sheet's views and discard all but the two radio buttons.
 */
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

    /** The audio-track sheet's binding: Mono is the first label, Stereo the second. */
    public RadioOptionsBinding(android.widget.RelativeLayout root, android.widget.RadioGroup group, TextView cancelButton, android.widget.RadioButton mono, android.widget.RelativeLayout layout, TextView selectButton, android.widget.RadioButton stereo, TextView head) {
        // The two long constructors differ only in the order of their argument types, which is how
        // Java tells them apart. Here the fourth argument becomes firstLabel and the seventh
        // secondLabel.
        this(mono, stereo);
    }

    /** The microphone sheet's binding: Main (Unprocessed) is the first label, the tuned source the second. */
    public RadioOptionsBinding(android.widget.RelativeLayout root, android.widget.RadioButton unprocessed, TextView cancelButton, android.widget.RadioButton tuned, android.widget.RadioGroup group, android.widget.RelativeLayout layout, TextView selectButton, TextView head) {
        // Here the second argument becomes firstLabel and the fourth secondLabel.
        this(unprocessed, tuned);
    }
}
