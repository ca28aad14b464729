/*
 * Draws an audio file's loudness as a row of bars and lets a touch pick a playing position. Levels
 * come from loadSamples, which may run on a worker thread and then posts a redraw, or directly
 * from setSample. onDraw folds them into as many bars as fit the padded width and scales each bar
 * against the loudest level. The start and end percentages decide which bars take the selection
 * paint. The play time and the marker times become vertical lines once maxProgress is set.
 * setProgress stores a percentage and converts it to ms for that line, and onTouchEvent calls it,
 * telling the listener only when the finger lifts.
 */
package com.galtanex.recordaudio.trimaudio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.talreria.amplituda.Amplituda
import unnamed.ProgressListener
import unnamed.WaveGravity

/**
 * The trim screen's waveform: the file's levels (one bar per Amplituda frame group) across the
 * width, the span between the start and end positions drawn in the selection colour, the rest
 * greyed, the playing position and any markers as thin lines. Positions are percentages (0..100)
 * of the width; times are milliseconds of maxProgress, the file's duration.
 */
class WaveformSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The file's duration in ms; the positions' percentages are of this. */
    var maxProgress: Long = 0
        set(value) {
            // Lines are placed by dividing by this value, so they appear only once it is above
            // zero.
            field = value
            invalidate()
        }

    /**
     * loadSamples may write this off the main thread while onDraw reads it on the main thread.
     * Volatile makes the new array and path visible to drawing.
     */
    @Volatile
    private var samples = IntArray(0)
    @Volatile
    private var loadedPath: String? = null
    /**
     * Neither setter orders start against end. With start above end, the closed range in onDraw is
     * empty, so no bar is selected and getDurationOfSelectedArea comes out negative.
     */
    private var startPercent = 0f
    private var endPercent = 100f
    /**
     * This is in ms, unlike the percentage positions; setProgress keeps it in step with
     * playedPercent.
     */
    private var playerProgress = 0f
    private var markers: Map<Float, String> = emptyMap()

    /**
     * Defaults of 3 and 2 density-independent pixels are converted to px once; the setters below
     * take px.
     */
    private var barWidth = 3f * resources.displayMetrics.density
    private var barGap = 2f * resources.displayMetrics.density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2D6BE4.toInt() }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFBDBDBD.toInt() }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFE53935.toInt()
        strokeWidth = resources.displayMetrics.density
    }
    private val rect = RectF()

    /**
     * Reads the file's levels (Amplituda); a file that cannot be read throws and keeps the old bars.
     * Callable off the main thread; a file already loaded is not read again.
     */
    fun loadSamples(path: String) {
        if (path == loadedPath) return
        // The error callback only records its exception. Once get returns, the exception is
        // rethrown before samples or loadedPath change, so a failed read keeps the old bars and
        // the same path can be tried again.
        var failure: Exception? = null
        val levels = Amplituda(context).processAudio(path).get { failure = it }.amplitudesAsList()
        failure?.let { throw it }
        samples = levels.toIntArray()
        loadedPath = path
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate()
    }

    fun setStartPosition(percent: Float) {
        // Values outside 0..100 are clamped, so -5 becomes 0 and 120 becomes 100.
        startPercent = percent.coerceIn(0f, 100f)
        invalidate()
    }

    fun setEndPosition(percent: Float) {
        endPercent = percent.coerceIn(0f, 100f)
        invalidate()
    }

    /** The time (ms) at a position given as a percentage of the width. */
    fun getVisualValue(percent: Float): Float = percent.coerceIn(0f, 100f) / 100f * maxProgress

    /** Length (ms) of the span between the start and end positions. */
    fun getDurationOfSelectedArea(): Float = getVisualValue(endPercent) - getVisualValue(startPercent)

    /** Lines at the given times (ms), e.g. the preview's current position. */
    fun setMarker(marker: HashMap<Float, String>) {
        // The map is copied, so later changes to the caller's HashMap do not move the lines until
        // setMarker is called again.
        markers = HashMap(marker)
        invalidate()
    }

    /** The playing position in ms. */
    fun setPlayerProgress(progress: Float) {
        playerProgress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val usable = (width - paddingLeft - paddingRight).toFloat()
        val maxHeight = (height - paddingTop - paddingBottom).toFloat()
        // A view that is not laid out yet, or is padded to nothing, draws nothing.
        if (usable <= 0f || maxHeight <= 0f) return
        // Example: a usable width of 500 px with 3 px bars and 2 px gaps gives 100 bars.
        val count = (usable / (barWidth + barGap)).toInt()
        // The loudest level fills the full height. The floor of 1 avoids dividing by zero when
        // every level is 0 or the array is empty.
        val peak = (samples.maxOrNull() ?: 0).coerceAtLeast(1)
        val startX = paddingLeft + usable * startPercent / 100f
        val endX = paddingLeft + usable * endPercent / 100f
        for (i in 0 until count) {
            // Each bar shows the loudest frame of its share of the file.
            val level = if (samples.isEmpty()) 0f else {
                // Bar i covers levels from i*size/count up to (i+1)*size/count. With 250 levels
                // and 100 bars, bar 0 takes levels 0..1 and bar 1 takes 2..4. With 50 levels for
                // 100 bars that range would be empty, so it is widened to one level and each level
                // repeats across two bars.
                val from = i * samples.size / count
                val to = ((i + 1) * samples.size / count).coerceAtLeast(from + 1).coerceAtMost(samples.size)
                var max = 0
                for (k in from until to) if (samples[k] > max) max = samples[k]
                max.toFloat() / peak
            }
            // Quiet bars are raised to waveMinHeight, or to 2 dp when none is set, so silence
            // still shows a stub. The cap keeps an oversized minimum inside the view.
            val h = (maxHeight * level).coerceAtLeast(waveMinHeight ?: (2f * resources.displayMetrics.density)).coerceAtMost(maxHeight)
            val left = paddingLeft + i * (barWidth + barGap)
            val top = when (waveGravity) {
                WaveGravity.TOP -> paddingTop.toFloat()
                WaveGravity.CENTER -> paddingTop + (maxHeight - h) / 2f
                WaveGravity.BOTTOM -> paddingTop + maxHeight - h
            }
            rect.set(left, top, left + barWidth, top + h)
            // A bar counts as selected when its centre lies between the start and end x. A bar
            // straddling a boundary takes the colour of the side that holds its middle.
            val inSpan = left + barWidth / 2f in startX..endX
            // Without a set radius, the corners are half the bar width, which gives round ends.
            val radius = waveCornerRadius ?: (barWidth / 2f)
            canvas.drawRoundRect(rect, radius, radius, if (inSpan) selectedPaint else unselectedPaint)
        }
        if (maxProgress > 0) {
            // Adding playerProgress to the set of keys draws the play line along with the markers;
            // a play time equal to a marker time yields one line.
            for (time in markers.keys + playerProgress) {
                // Example: 15000 ms of a 60000 ms file puts the line a quarter of the way across.
                // Times past the end stay on the right edge.
                val x = paddingLeft + usable * (time / maxProgress).coerceIn(0f, 1f)
                canvas.drawLine(x, paddingTop.toFloat(), x, paddingTop + maxHeight, linePaint)
            }
        }
    }

    /** Sets the bars to draw (e.g. an empty array while nothing is loaded). */
    fun setSample(sample: IntArray) {
        // loadedPath is not changed here, so a later loadSamples of the last loaded path still
        // returns early and these bars stay.
        samples = sample
        invalidate()
    }

    /** The time in seconds at a position given as a percentage of the width (getVisualValue in s). */
    fun positionToTime(percent: Float): Float = getVisualValue(percent) / 1000f
    // The seek-bar setup the trim screen applies (MultiTaskContinuation case 12): bar width, gap,
    // minimum height and corner radius in px, the bars' vertical gravity and colours, the played
    // position in percent, and the listener that hears a touch on the waveform.
    private var waveMinHeight: Float? = null
    private var waveCornerRadius: Float? = null
    private var waveGravity = WaveGravity.CENTER
    private var progressListener: ProgressListener<Float>? = null

    /**
     * The percentage is kept apart from playerProgress (ms), so getProgress returns exactly the
     * clamped value that setProgress stored.
     */
    private var playedPercent = 0f

    /** The played position as a percentage (0..100) of the file. */
    fun getProgress(): Float = playedPercent

    fun setProgress(percent: Float) {
        playedPercent = percent.coerceIn(0f, 100f)
        // Example: 50 % of a 60000 ms file puts the play line at 30000 ms.
        setPlayerProgress(playedPercent / 100f * maxProgress)
    }

    fun setWaveWidth(value: Float) { barWidth = value; invalidate() }

    fun setWaveGap(value: Float) { barGap = value; invalidate() }

    fun setWaveMinHeight(value: Float) { waveMinHeight = value; invalidate() }

    fun setWaveCornerRadius(value: Float) { waveCornerRadius = value; invalidate() }

    fun setWaveGravity(value: WaveGravity) { waveGravity = value; invalidate() }

    /** Colour of the bars outside the chosen span. */
    fun setWaveBackgroundColor(color: Int) { unselectedPaint.color = color; invalidate() }

    /** Colour of the bars inside the chosen span. */
    fun setWaveProgressColor(color: Int) { selectedPaint.color = color; invalidate() }

    /** Hears the position (percent) a touch on the waveform picks. */
    fun setOnProgressChanged(listener: ProgressListener<Float>?) { progressListener = listener }

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        // Without a listener, touches get View's default handling and never move the play line.
        val listener = progressListener ?: return super.onTouchEvent(event)
        // Returning false for a disabled view declines the gesture, so its later events are not
        // delivered here.
        if (!isEnabled) return false
        val usable = (width - paddingLeft - paddingRight).toFloat()
        if (usable <= 0f) return false
        when (event.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE -> {
                // Dragging moves the line on every event. setProgress clamps the value, so a touch
                // left of the padding reads as 0 %.
                setProgress((event.x - paddingLeft) / usable * 100f)
                return true
            }
            android.view.MotionEvent.ACTION_UP -> {
                setProgress((event.x - paddingLeft) / usable * 100f)
                // The listener hears only the final position, once per gesture.
                listener.onProgressChanged(playedPercent)
                // Lifting the finger counts as a click, so click listeners and accessibility
                // services see it; the override below declares that.
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
