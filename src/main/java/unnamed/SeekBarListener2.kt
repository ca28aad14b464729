/*
 * Keeps the skip-silences threshold in step with its seek bar by writing each value into a shared
 * LongHolder and the sheet's label.
 */
package unnamed

import android.widget.SeekBar
import com.galtanex.recordaudio.R

/**
 * Seek bar callbacks of the recorder's sheets, chosen by kind. Kind 4 is the skip-silences sheet's
 * manual threshold: the chosen value goes into the holder and the threshold text follows it.
 */
class SeekBarListener2(
    private val binding: Any?,
    private val fragment: Any?,
    private val holder: Any?,
    private val kind: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (kind == 4) {
            // There is no fromUser check, so values set in code are stored too. Example: progress
            // 30 puts 30 in the holder, and the label shows the threshold text followed by " 30".
            val sheet = binding as BottomSheetSkipSilencesBinding
            val recorder = fragment as RecorderFragment
            (holder as LongHolder).value = progress.toLong()
            sheet.tvThreshold.text = recorder.getString(R.string.threshold) + " " + progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
