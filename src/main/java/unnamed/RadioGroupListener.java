/*
 * Reacts to radio-button changes in option pickers. It writes the selected option into a shared
 * holder object, colors the chosen label with the blue scheme and turns the others black. One
 * listener class serves four groups, chosen by mode: 0 is channel count, 1 is audio source, 2 is
 * recording type, and any other value is tone type, stored as an int. The holder and data fields
 * are cast per mode, so the constructor arguments must match the mode or onCheckedChanged throws a
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtanex.recordaudio.R;

import java.io.Serializable;

public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Selects which option group is handled in onCheckedChanged.
     */
    public final int mode;
    /**
     * Holds the binding with the option labels: a RadioOptionsBinding for modes 0 and 1, and a
     * RadioButtonsHolder otherwise.
     */
    public final Object holder;
    public final Activity activity;
    /**
     * Receives the selection: a DataHolder with a String value for modes 0 to 2, or an IntHolder
     * for the default mode.
     */
    public final Serializable data;

    public RadioGroupListener(Serializable data, Object holder, Activity activity, int mode) {
        // General constructor for modes 0 and 1 and for the tone-type default, where the caller
        // supplies matching types.
        this.mode = mode;
        this.data = data;
        this.holder = holder;
        this.activity = activity;
    }

    /**
     * Convenience constructor fixed to mode 2, the three-way recording-type group.
     */
    public RadioGroupListener(RadioButtonsHolder holder, ActivityContext activity, DataHolder data) {
        this.mode = 2;
        this.holder = holder;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Fields are copied to locals once, and each case casts them to the types its mode
        // expects.
        int mode = this.mode;
        Activity activity = this.activity;
        Object holder = this.holder;
        Serializable data = this.data;
        switch (mode) {
            case 0:
                DataHolder channelHolder = (DataHolder) data;
                RadioOptionsBinding channelBinding = (RadioOptionsBinding) holder;
                TextView stereoLabel = channelBinding.secondLabel;
                TextView monoLabel = channelBinding.firstLabel;
                ActivityContext channelContext = (ActivityContext) activity;
                // Any id other than the mono button counts as Stereo, so every change stores one
                // of the two values.
                channelHolder.value = checkedId == R.id.mono_radio_button ? "Mono" : "Stereo";
                if (checkedId == R.id.mono_radio_button) {
                    // Colors are resolved through ContextCompat with the activity as context each
                    // time the selection changes.
                    monoLabel.setTextColor(ContextCompat.getColor(channelContext, R.color.newBlueColorScheme));
                    stereoLabel.setTextColor(ContextCompat.getColor(channelContext, R.color.blackColor));
                } else {
                    stereoLabel.setTextColor(ContextCompat.getColor(channelContext, R.color.newBlueColorScheme));
                    monoLabel.setTextColor(ContextCompat.getColor(channelContext, R.color.blackColor));
                }
                return;
            case 1:
                DataHolder sourceHolder = (DataHolder) data;
                RadioOptionsBinding sourceBinding = (RadioOptionsBinding) holder;
                TextView tunedLabel = sourceBinding.secondLabel;
                ActivityContext sourceContext = (ActivityContext) activity;
                // Same two-way rule: any id other than the unprocessed button selects the
                // voice-communications source.
                sourceHolder.value = checkedId == R.id.Main_unprocessed_radio_button ? "Main (Unprocessed)" : "Main (tuned for voice communications)";
                TextView unprocessedLabel = sourceBinding.firstLabel;
                if (checkedId == R.id.Main_unprocessed_radio_button) {
                    unprocessedLabel.setTextColor(ContextCompat.getColor(sourceContext, R.color.newBlueColorScheme));
                    tunedLabel.setTextColor(ContextCompat.getColor(sourceContext, R.color.blackColor));
                    return;
                } else {
                    unprocessedLabel.setTextColor(ContextCompat.getColor(sourceContext, R.color.blackColor));
                    tunedLabel.setTextColor(ContextCompat.getColor(sourceContext, R.color.newBlueColorScheme));
                    return;
                }
            case 2:
                RadioButtonsHolder typeButtons = (RadioButtonsHolder) holder;
                // In this group the second slot holds the music label and the third holds the
                // voice-notes label.
                TextView meetingsLabel = typeButtons.firstRadio;
                TextView voiceNotesLabel = typeButtons.thirdRadio;
                TextView musicLabel = typeButtons.secondRadio;
                ActivityContext typeContext = (ActivityContext) activity;
                DataHolder typeHolder = (DataHolder) data;
                // Meetings and voice notes are matched by id, and any other checked id, including
                // -1 from a cleared group, falls back to Music & Raw Sounds.
                if (checkedId != R.id.meetings_and_lectures_radio_button) {
                    if (checkedId != R.id.voice_notes_radio_button) {
                        typeHolder.value = "Music & Raw Sounds";
                        musicLabel.setTextColor(ContextCompat.getColor(typeContext, R.color.newBlueColorScheme));
                        voiceNotesLabel.setTextColor(ContextCompat.getColor(typeContext, R.color.blackColor));
                        meetingsLabel.setTextColor(ContextCompat.getColor(typeContext, R.color.blackColor));
                    } else {
                        voiceNotesLabel.setTextColor(ContextCompat.getColor(typeContext, R.color.newBlueColorScheme));
                        meetingsLabel.setTextColor(ContextCompat.getColor(typeContext, R.color.blackColor));
                        musicLabel.setTextColor(ContextCompat.getColor(typeContext, R.color.blackColor));
                        typeHolder.value = "Voice Notes";
                    }
                } else {
                    meetingsLabel.setTextColor(ContextCompat.getColor(typeContext, R.color.newBlueColorScheme));
                    voiceNotesLabel.setTextColor(ContextCompat.getColor(typeContext, R.color.blackColor));
                    musicLabel.setTextColor(ContextCompat.getColor(typeContext, R.color.blackColor));
                    typeHolder.value = "Meetings & Lectures";
                }
                return;
            default:
                // Stores ring as 1, notification as 2 and alarm as 4.
                IntHolder toneType = (IntHolder) data;
                RadioButtonsHolder toneButtons = (RadioButtonsHolder) holder;
                // Labels map first to alarm, second to notification and third to ring.
                TextView notificationLabel = toneButtons.secondRadio;
                TextView alarmLabel = toneButtons.firstRadio;
                TextView ringLabel = toneButtons.thirdRadio;
                if (checkedId != R.id.rbAlarm) {
                    if (checkedId != R.id.rbNotification) {
                        if (checkedId == R.id.rbRing) {
                            toneType.value = 1;
                            ringLabel.setTextColor(ContextCompat.getColor(activity, R.color.newBlueColorScheme));
                            alarmLabel.setTextColor(ContextCompat.getColor(activity, R.color.blackColor));
                            notificationLabel.setTextColor(ContextCompat.getColor(activity, R.color.blackColor));
                            return;
                        }
                        // Unlike the other modes, an unknown id here leaves both the stored value
                        // and the label colors unchanged.
                        return;
                    }
                    toneType.value = 2;
                    notificationLabel.setTextColor(ContextCompat.getColor(activity, R.color.newBlueColorScheme));
                    alarmLabel.setTextColor(ContextCompat.getColor(activity, R.color.blackColor));
                    ringLabel.setTextColor(ContextCompat.getColor(activity, R.color.blackColor));
                    return;
                }
                toneType.value = 4;
                alarmLabel.setTextColor(ContextCompat.getColor(activity, R.color.newBlueColorScheme));
                ringLabel.setTextColor(ContextCompat.getColor(activity, R.color.blackColor));
                notificationLabel.setTextColor(ContextCompat.getColor(activity, R.color.blackColor));
                return;
        }
    }
}
