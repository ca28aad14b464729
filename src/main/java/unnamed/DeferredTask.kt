/*
 * Runs a posted task chosen by kind; only kind 4 acts, by wiring up the skip-silences sheet and
 * showing it. It reads the current mode from chosen and the threshold from seekValue, shows them
 * in the radio group and the seek bar, and updates both holders as the user changes them. Yes
 * writes both values to preferences in one edit; No only dismisses the sheet.
 */
package unnamed

import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A task posted for later; kind picks it. Kind 4 (the recorder's skip-silence switch, posted by
 * ClickActionListener kind 4): fills the skip-silences sheet from the held mode and threshold and
 * shows it. Yes stores "skipSilences" (0 off, 1 automatic, 2 manual) and "skipSilencesThreshold";
 * no leaves both as they were. The manual threshold row is shown only for the manual mode.
 */
class DeferredTask(
    @JvmField val target: Any?,
    @JvmField val binding: Any?,
    @JvmField val seekValue: LongHolder?,
    @JvmField val sheet: BottomSheetDialog?,
    @JvmField val chosen: IntHolder?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val fragment = target as Fragment
                val views = binding as BottomSheetSkipSilencesBinding
                val dialog = sheet!!
                val mode = chosen!!
                val threshold = seekValue!!
                // The task can run after the fragment has been detached. Returning before
                // requireContext avoids the IllegalStateException that call would throw.
                if (!fragment.isAdded) return
                val prefs = PreferenceStore(fragment.requireContext())
                // Checks exactly one radio button, and shows the threshold row only for mode 2,
                // the manual mode.
                fun showMode(value: Int) {
                    views.rbOff.isChecked = value == 0
                    views.rbAutomatic.isChecked = value == 1
                    views.rbManual.isChecked = value == 2
                    views.llBsSeekbar.visibility = if (value == 2) View.VISIBLE else View.GONE
                }
                showMode(mode.value)
                // The progress and label are set before any seek-bar listener is attached, so this
                // first fill never writes back into the holder. A stored threshold of 40 shows 40
                // in both the bar and the label.
                views.seekbarThreshold.progress = threshold.value.toInt()
                views.tvThreshold.text = threshold.value.toString()
                // Any checked id other than the automatic or manual button maps to 0, off. That
                // includes -1 from a cleared group.
                views.rgSkipSilences.setOnCheckedChangeListener { _, checkedId ->
                    mode.value = when (checkedId) {
                        views.rbAutomatic.id -> 1
                        views.rbManual.id -> 2
                        else -> 0
                    }
                    views.llBsSeekbar.visibility = if (mode.value == 2) View.VISIBLE else View.GONE
                }
                views.seekbarThreshold.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // This fires for programmatic changes as well as user changes, so the
                        // holder and the label always follow the bar.
                        threshold.value = progress.toLong()
                        views.tvThreshold.text = progress.toString()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
                views.btnYes.setOnClickListener {
                    // Both keys are written in one apply, so they are saved together,
                    // asynchronously.
                    prefs.editor.putInt("skipSilences", mode.value)
                        .putLong("skipSilencesThreshold", threshold.value).apply()
                    dialog.dismiss()
                }
                views.btnNo.setOnClickListener { dialog.dismiss() }
                val activity = fragment.requireActivity()
                // Showing a dialog on a finishing or destroyed activity throws a window-token
                // error, so the dialog is not shown then.
                if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
            }
            else -> {}
        }
    }
}
