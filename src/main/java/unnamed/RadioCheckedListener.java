/*
 * Radio-group listener whose mode picks one of two screens. Mode 0 serves the skip-silences bottom
 * sheet: the checked button sets a shared IntHolder and the visibility of the seekbar layout. Any
 * other mode serves the trim screen: the checked button sets the title and recolors the two radio
 * buttons so the chosen one takes the user's color scheme. target and holder must match the casts
 * for the given mode.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity;

import java.util.ArrayList;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
  public final int mode;
  public final Object target;
  public final Object holder;

  public RadioCheckedListener(int mode, Object target, Object holder) {
    this.mode = mode;
    this.target = target;
    this.holder = holder;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    int mode = this.mode;
    Object target = this.target;
    Object holder = this.holder;
    switch (mode) {
      case 0: {
        LinearLayout manualOptions = (LinearLayout)((BottomSheetSkipSilencesBinding)target).llBsSeekbar;
        IntHolder intHolder = (IntHolder)holder;
        // Automatic stores 1, manual 2 and off 0 in the holder the caller reads later. The seekbar
        // layout gets one visibility value for manual and another for the other two. An
        // unrecognised id leaves both the holder and the visibility unchanged.
        if (checkedId == R.id.rbAutomatic) {
          ArrayList automaticItems = MediaUtils.items;
          manualOptions.setVisibility(8);
          intHolder.value = 1;
          return;
        }
        if (checkedId == R.id.rbManual) {
          ArrayList manualItems = MediaUtils.items;
          manualOptions.setVisibility(0);
          intHolder.value = 2;
          return;
        }
        if (checkedId != R.id.rbOff) {
          return;
        }
        ArrayList offItems = MediaUtils.items;
        manualOptions.setVisibility(8);
        intHolder.value = 0;
        return;
      }
      default: {
        TrimActivityBinding activityTrimBinding = (TrimActivityBinding)target;
        RadioButton cutButton = activityTrimBinding.getRbTrimDuration();
        RadioButton trimButton = activityTrimBinding.getRbTrimStart();
        TextView titleText = activityTrimBinding.getTvTitle();
        TrimAudioActivity trimAudioActivity = (TrimAudioActivity)holder;
        int defaultCode = TrimAudioActivity.DEFAULT_CODE;
        switch(checkedId) {
          case R.id.radio_button_cut: {
            titleText.setText(trimAudioActivity.getString(R.string.cut_audio));
            // The chosen button is tinted from the color scheme stored under "Colors" (default 0)
            // and the other with sub_heading. The cut choice tints the duration button, the trim
            // choice the start button.
            FileUtils.tintRadioButton(FileUtils.getColorSchemeResId(trimAudioActivity.getSharedPref().getPrefs().getInt("Colors", 0)), trimAudioActivity, cutButton);
            FileUtils.tintRadioButton(R.color.sub_heading, trimAudioActivity, trimButton);
            return;
          }
          case R.id.radio_button_trim: {
            titleText.setText(trimAudioActivity.getString(R.string.trim_audio));
            FileUtils.tintRadioButton(FileUtils.getColorSchemeResId(trimAudioActivity.getSharedPref().getPrefs().getInt("Colors", 0)), trimAudioActivity, trimButton);
            FileUtils.tintRadioButton(R.color.sub_heading, trimAudioActivity, cutButton);
            return;
          }
          default: {
            // Any other id changes nothing.
            return;
          }
        }
      }
    }
  }
}
