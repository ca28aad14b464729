/*
 * Converts trim-handle positions into waveform percentages, using layout edges plus drag
 * translation measured from the waveform's left edge. A waveform not yet laid out (width 0) gives
 * 0 and 100, the full range, instead of dividing by zero.
 */
package unnamed

import android.view.View

/**
 * Where the trim handles stand on the waveform, as a percentage (0..100) of its width: the start
 * handle by its left edge, the end handle by its right edge, both with their drag translation.
 */
object FrameUtils {
    @JvmStatic
    fun getStartPercent(binding: TrimActivityBinding, handle: View): Float {
        val waveform = binding.waveform
        if (waveform.width == 0) return 0f
        // For example, a handle at left 60 with translation 40, over a waveform at left 0 and
        // width 400, gives 100 / 400 * 100 = 25.
        val x = handle.left + handle.translationX - waveform.left
        return x / waveform.width * 100f
    }

    @JvmStatic
    fun getEndPercent(binding: TrimActivityBinding, handle: View): Float {
        val waveform = binding.waveform
        if (waveform.width == 0) return 100f
        val x = handle.right + handle.translationX - waveform.left
        return x / waveform.width * 100f
    }
}
