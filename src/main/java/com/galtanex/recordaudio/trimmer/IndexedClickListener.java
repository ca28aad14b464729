/*
 * Handles the trim editor's buttons by kind. It either moves the activity's marker pixel positions
 * and asks for a redraw, or hands preview and cancel to ClickListener. Save converts the markers
 * from pixels to seconds through the waveform and records the trim times on the activity. It then
 * writes the file on a worker thread and reports back on the main thread. On success it sets
 * workDone, so the result dialog's action closes the editor.
 */
package com.galtanex.recordaudio.trimmer;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.databinding.TrimmerBinding;

import java.io.File;

/**
 * The trim editor's controls, by kind: 0 preview (play from the start marker), 1 cancel, 2 save,
 * 3 edit the output name, 4/5 move the start marker back/forward, 6/7 the end marker, each by a
 * tenth of a second (at least one pixel) without crossing the other marker.
 * Save writes the span between the markers (or, with "remove selection" checked, the sound
 * without it) as a WAV named after the output name, next to the source file.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final TrimmerBinding binding;
    public final int kind;

    public IndexedClickListener(RingdroidEditActivity activity, TrimmerBinding binding, int kind) {
        this.activity = activity;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 match ClickListener's play and back kinds, so the same number is
                // passed through.
                new ClickListener(activity, kind).onClick(v);
                break;
            case 2:
                save();
                break;
            case 3:
                binding.outputNameText.setEnabled(true);
                binding.outputNameText.requestFocus();
                // Placing the caret after the last character lets typing extend the current name.
                binding.outputNameText.setSelection(binding.outputNameText.getText().length());
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(binding.outputNameText, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 4:
                // Moving start back is limited only by clampOffset. Moving it forward, below, is
                // capped at endPos, so start never passes end.
                activity.startPos = activity.clampOffset(activity.startPos - step());
                activity.updateWaveformLayout();
                break;
            case 5:
                activity.startPos = Math.min(activity.endPos, activity.clampOffset(activity.startPos + step()));
                activity.updateWaveformLayout();
                break;
            case 6:
                // Capping at startPos keeps the end marker from moving before the start marker.
                activity.endPos = Math.max(activity.startPos, activity.clampOffset(activity.endPos - step()));
                activity.updateWaveformLayout();
                break;
            default:
                activity.endPos = activity.clampOffset(activity.endPos + step());
                activity.updateWaveformLayout();
                break;
        }
    }

    private int step() {
        WaveformView waveform = binding.waveform;
        // Before the waveform is initialized the step is 0, so these buttons do nothing. If a
        // tenth of a second comes to 0 pixels, it is raised to 1 so each press still moves the
        // marker.
        return waveform.initialized ? Math.max(1, waveform.secondsToPixels(0.1)) : 0;
    }

    private void save() {
        final SoundFile soundFile = activity.soundFile;
        // Without a loaded sound or an input file, nothing is saved and no message is shown.
        if (soundFile == null || activity.inputFile == null) return;
        if (activity.isPlaying) activity.pausePlayback();
        String name = binding.outputNameText.getText().toString().trim();
        // A blank name falls back to the title plus the current time in ms, which gives a new name
        // on each save.
        if (name.isEmpty()) name = activity.title + "_" + System.currentTimeMillis();
        WaveformView waveform = binding.waveform;
        final double start = waveform.pixelsToSeconds(activity.startPos);
        final double end = waveform.pixelsToSeconds(activity.endPos);
        // The chosen times are stored on the activity before the write starts.
        activity.trimStartTime = start;
        activity.trimDuration = end - start;
        // With "remove selection" checked, keep is false and the span is cut out instead of kept.
        final boolean keep = !binding.removeSelectionRadio.isChecked();
        // The output goes into the source file's folder. An existing file of that name is
        // replaced, because FileOutputStream truncates it.
        final File out = new File(activity.inputFile.getParentFile(), name + "." + activity.outputFormat);
        new Thread(() -> {
            try {
                soundFile.writeWavFile(out, start, end, keep);
                // The state change and the dialog run on the main thread. workDone is set first,
                // so the dialog's OK closes the editor.
                activity.runOnUiThread(() -> {
                    activity.workDone = true;
                    activity.showResultDialog(null, activity.getString(R.string.ovc_saved_as, out.getName()));
                });
            } catch (final Exception e) {
                // Deleting the output on failure leaves no partly written file behind.
                out.delete();
                activity.runOnUiThread(() -> activity.showErrorMessage(e, R.string.ovc_write_error));
            }
        }).start();
    }
}
