/*
 * Stores amplitude samples appended by addAmplitude and paints them in onDraw, from the newest
 * backwards. addAmplitude and clear change the list and the marked set and then call invalidate,
 * so every change leads to a redraw.
 */
package com.galtanex.recordaudio.pulsesanimation.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.AmplitudeSample

/**
 * Live recording waveform beside AudioRecordingTimeLineView: one vertical bar per amplitude,
 * newest at the horizontal center, older bars scrolling to the left. A bookmarked bar is drawn in
 * the mark colour. Levels are 16-bit peaks (0..32767) scaled to the view height.
 */
class AudioRecordView(context: Context, set: AttributeSet?) : View(context, set, 0) {

    /** The bars, oldest first; a sample with a negative level is a placeholder and is not drawn. */
    val amplitudes: MutableList<Any> = ArrayList()

    /** Timestamps (ms) of the bars drawn as bookmarks. */
    private val marked = HashSet<Long>()

    /**
     * Density comes from the system display metrics, not from this view's context. With a density
     * of 3, a bar is 6 px wide with a 3 px gap.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val barWidth = 2 * density
    private val barGap = 1 * density

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF7B3FE4.toInt()
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * markPaint uses the same width and caps as barPaint, so a marked bar differs only in colour.
     */
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFE53935.toInt()
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
    }

    /** Adds one bar for the peak [amplitude] sampled at [durationTime] ms; [flagged] marks it. */
    fun addAmplitude(amplitude: Int, durationTime: Long, durationFormattedTime: String, flagged: Boolean) {
        // Marks are kept by time rather than by index, so every bar whose timestamp equals a
        // flagged time is drawn with markPaint. invalidate must be called on the UI thread.
        amplitudes.add(AmplitudeSample(durationTime, amplitude.toFloat()))
        if (flagged) marked.add(durationTime)
        invalidate()
    }

    /** Drops every bar, for a new recording. */
    fun clear() {
        // Clearing both collections stops old marks from colouring bars of a new recording that
        // reuse the same times.
        amplitudes.clear()
        marked.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing when there are no samples, and before layout has given the view a height.
        if (amplitudes.isEmpty() || height == 0) return
        val centerY = height / 2f
        val step = barWidth + barGap
        // Drawing starts at the horizontal center. With a width of 1080 and a 9 px step, bars land
        // at 540, 531, and so on down to 0, so at most the 61 newest samples are drawn.
        var x = width / 2f
        var i = amplitudes.size - 1
        while (i >= 0 && x >= 0) {
            val sample = amplitudes[i] as AmplitudeSample
            // A negative level draws nothing but still takes up a step, which leaves a gap.
            if (sample.amplitude >= 0) {
                // With a height of 300 (centerY 150), a level of 16384 gives a half-height of
                // about 75, so the bar spans 75 to 225. A level of 0 still gets density as its
                // minimum half-height.
                val half = Math.max(density, sample.amplitude / 32767f * centerY)
                val paint = if (marked.contains(sample.timestamp)) markPaint else barPaint
                canvas.drawLine(x, centerY - half, x, centerY + half, paint)
            }
            x -= step
            i--
        }
    }
}
