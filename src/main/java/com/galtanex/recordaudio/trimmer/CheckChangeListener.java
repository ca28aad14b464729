/*
 * Copies the label of the checked trim-mode radio button into the editor's edit-type text whenever
 * the group's selection changes.
 */
package com.galtanex.recordaudio.trimmer;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galtanex.recordaudio.databinding.TrimmerBinding;

/** Kind 5: the trim-mode radio group; the checked mode's label is shown as the edit type. */
public final class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final TrimmerBinding binding;
    public final int kind;
    public final RingdroidEditActivity activity;

    public CheckChangeListener(TrimmerBinding binding, int kind, RingdroidEditActivity activity) {
        this.binding = binding;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the group is cleared it reports no id, so no button is found and the text keeps its
        // last label.
        RadioButton checked = group.findViewById(checkedId);
        if (checked != null) binding.editTypeText.setText(checked.getText());
    }
}
