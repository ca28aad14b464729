package com.galtanex.recordaudio.pulsesanimation.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.galtanex.recordaudio.R
import java.util.Locale
import kotlin.math.ceil
import androidx.core.content.ContextCompat as ContextColorCompat

/**
 * Scrolling timeline with mm:ss labels every 2 s, with currentPosition drawn at the horizontal
 * center.
 */
class AudioRecordingTimeLineView(context: Context, set: AttributeSet?) : View(context, set, 0) {
    /**
     * Number of position updates since the last reset.
     */
    private var frameCount: Int

    /**
     * Current position in milliseconds.
     */
    private var currentPosition = 0L

    /**
     * Distance in pixels between the bottom edge and the text baseline.
     */
    private val bottomMargin: Float

    /**
     * Drawing tools
     */
    private val textPaint: TextPaint

    //timing data
    private val intervalMillis: Long = 2000
    private val millisPerPixel: Double
    private val pixelsPerMilli: Double

    fun updatePosition(position: Long) {
        // Ignores positions until the view has been laid out.
        if (height == 0) return //just an initialization-safety check

        try {
            ++frameCount
            currentPosition = position
            invalidate()
        } catch (ignored: Exception) {

        }
    }

    fun reset() {
        frameCount = 0
        currentPosition = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //calculate the left-most timestamp in millis
        val centerMillis: Long = ((width / 2).toDouble() * millisPerPixel).toLong()
        val startTime: Long = -currentPosition + centerMillis
        // Kotlin % keeps the sign of startTime, so the offset lies in (-2000, 2000). Example:
        // position 7000 gives startTime -2500 and offset -500.
        val timeOffset = startTime % intervalMillis
        // For width 1080: ceil(9000 / 2000) = 5. The loop runs i = -1..5, one label past each
        // edge, so partly visible labels still draw.
        val indexCount = ceil(width * millisPerPixel / intervalMillis).toInt()

        // draw centered desired time markers
        var i = -1
        while (i < indexCount + 1) {
            val indexTime: Long = i * intervalMillis + timeOffset
            val textX = (indexTime * pixelsPerMilli).toFloat()
            val showTime = indexTime + currentPosition - centerMillis
            // Labels left of time zero are skipped.
            if (showTime >= 0) {
                val timestamp: String = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    showTime / 60000,
                    showTime / 1000 % 60
                )
                canvas.drawText(timestamp, textX, (height - bottomMargin), textPaint)
            }
            i++
        }
    }

    init {
        // One second of audio spans 60 dp.
        val lineLength = 60 * Resources.getSystem().displayMetrics.density
        bottomMargin = 6 * Resources.getSystem().displayMetrics.density
        frameCount = 0

        //Initialization of drawing tools
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

        var textSize = context.resources.getDimension(R.dimen.text_normal) //TODO: Choose appropriate values, for screen densities
        textPaint.color = ContextColorCompat.getColor(context, R.color.highlight_grey_shade)
        textPaint.strokeWidth = 1 * Resources.getSystem().displayMetrics.density
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL))
        textPaint.textSize = textSize //TODO: Choose appropriate values, for screen densities

        //init timing data
        pixelsPerMilli = lineLength / 1000.0
        // The inverse scale, used to turn the view width into milliseconds.
        millisPerPixel = 1 / pixelsPerMilli
    }

    /** Shows the time line at elapsedMs (a paused recording restored on screen). */
    fun setElapsedTime(elapsedMs: Long) {
        currentPosition = elapsedMs
        invalidate()
    }
}
