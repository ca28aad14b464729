package unnamed

/*
 * Stand-in for the waveform seek bar library (com.masoudss.lib WaveformSeekBar and its
 * WaveGravity), which no registry here serves; its progress callback is the app's
 * ProgressListener. Only the members the app calls are here: a view drawing evenly spaced rounded
 * bars (a fixed wave outline, not the file's samples) whose played part takes the progress
 * colour; a touch moves the progress (0..100) and reports it to the listener.
 */

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

enum class WaveGravity { TOP, CENTER, BOTTOM }

class WaveformSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var current = 0f
    private var waveWidth = 6f
    private var waveGap = 6f
    private var waveMinHeight = 10f
    private var waveCornerRadius = 20f
    private var waveGravity = WaveGravity.CENTER
    private var listener: ProgressListener<Float>? = null
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFBDBDBD.toInt() }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2D6BE4.toInt() }
    private val rect = RectF()

    fun getProgress(): Float = current

    fun setProgress(value: Float) {
        current = value.coerceIn(0f, 100f)
        invalidate()
    }

    fun setWaveWidth(value: Float) { waveWidth = value; invalidate() }

    fun setWaveGap(value: Float) { waveGap = value; invalidate() }

    fun setWaveMinHeight(value: Float) { waveMinHeight = value; invalidate() }

    fun setWaveCornerRadius(value: Float) { waveCornerRadius = value; invalidate() }

    fun setWaveGravity(value: WaveGravity) { waveGravity = value; invalidate() }

    fun setWaveBackgroundColor(color: Int) { backgroundPaint.color = color; invalidate() }

    fun setWaveProgressColor(color: Int) { progressPaint.color = color; invalidate() }

    /** Hears a progress change made by touch, in percent. */
    fun setOnProgressChanged(value: ProgressListener<Float>?) { listener = value }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val usable = (width - paddingLeft - paddingRight).toFloat()
        val maxHeight = (height - paddingTop - paddingBottom).toFloat()
        if (usable <= 0f || maxHeight <= 0f) return
        val step = waveWidth + waveGap
        val count = (usable / step).toInt()
        val playedX = paddingLeft + usable * current / 100f
        for (i in 0 until count) {
            // A fixed outline: a slow swell with a faster ripple on it.
            val level = 0.35f + 0.35f * kotlin.math.abs(kotlin.math.sin(i * 0.21f)) + 0.3f * kotlin.math.abs(kotlin.math.sin(i * 0.9f))
            val h = (maxHeight * level).coerceAtLeast(waveMinHeight).coerceAtMost(maxHeight)
            val left = paddingLeft + i * step
            val top = when (waveGravity) {
                WaveGravity.TOP -> paddingTop.toFloat()
                WaveGravity.CENTER -> paddingTop + (maxHeight - h) / 2f
                WaveGravity.BOTTOM -> paddingTop + maxHeight - h
            }
            rect.set(left, top, left + waveWidth, top + h)
            canvas.drawRoundRect(rect, waveCornerRadius, waveCornerRadius, if (left < playedX) progressPaint else backgroundPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val usable = (width - paddingLeft - paddingRight).toFloat()
                if (usable > 0f) {
                    setProgress((event.x - paddingLeft) / usable * 100f)
                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        listener?.onProgressChanged(current)
                        performClick()
                    }
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    /** The progress at the end of the bar (progress is in percent). */
    fun getMaxProgress(): Float = 100f

    /** The audio file the waves stand for (the library reads its samples with Amplituda; here the outline stays fixed). */
    var sampleSource: String? = null
        private set

    fun setSampleFrom(path: String) { sampleSource = path; invalidate() }
}
