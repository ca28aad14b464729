/*
 * Copies the spinner's chosen entry into the editor activity's outputFormat field as text each
 * time the choice changes; clearing the selection leaves the previous value in place.
 */
package com.galtanex.recordaudio.trimmer;

import android.view.View;
import android.widget.AdapterView;

/** The output-format spinner: the picked entry becomes the editor's outputFormat. */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final RingdroidEditActivity activity;

    public SpinnerItemListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // String.valueOf turns a null entry into the text "null" rather than throwing.
        activity.outputFormat = String.valueOf(parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
