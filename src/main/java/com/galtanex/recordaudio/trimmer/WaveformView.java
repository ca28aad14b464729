/*
 * Precomputes bar heights for five zoom levels from a sound file's frame gains and draws the
 * current level's slice from offset, colouring the selection and the playback pixel. setSoundFile
 * must come first: computeLevels fills the arrays and sets initialized, which zooming and the time
 * conversions check. Zooming rescales the stored pixel positions so they stay on the same audio.
 * Touches only write the editor activity's scroll fields and ask it to lay the waveform out again.
 */
package com.galtanex.recordaudio.trimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim editor's waveform: one bar per pixel from the sound file's frame gains, at one of a few
 * zoom levels (level 0 shows each frame on two pixels, level 1 on one, each later level halves
 * that). Positions (selection, offset, playback) are pixels at the current level. Touches go to the
 * listener, the editor activity, which scrolls the view and takes taps as play/seek.
 */
public final class WaveformView extends View {
    public SoundFile soundFile;
    /**
     * Set by computeLevels; until then the conversions return 0 and canZoomOut is false.
     */
    public boolean initialized;
    public int zoomLevel;
    public int numZoomLevels;
    /**
     * Bars per level: twice the frames, the frames, then halving with integer division, e.g. 1001
     * frames give 2002, 1001, 500, 250, 125.
     */
    public int[] lengthByZoomLevel;
    /**
     * Pixels per frame: 2, 1, 0.5, 0.25, 0.125; the time conversions divide by it.
     */
    public double[] zoomFactorByLevel;
    public double[][] valuesByZoomLevel;
    public int sampleRate;
    public int samplesPerFrame;
    public int offset;
    /**
     * The selection is the half-open pixel range from selectionStart up to but not including
     * selectionEnd, at the current level.
     */
    public int selectionStart;
    public int selectionEnd;
    public int playbackPos = -1;
    public float density = 1.0f;
    public boolean scrolling = true;
    public WaveformListener listener;

    private final Paint linePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final GestureDetector gestureDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        linePaint.setColor(Color.parseColor("#FF9E9E9E"));
        selectedPaint.setColor(Color.parseColor("#FF2D6BE4"));
        playbackPaint.setColor(Color.parseColor("#FFE53935"));
        // The detector sees each touch first; among its callbacks only the fling returns true, so
        // a fling's up never reaches handleTap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (listener != null && scrolling) {
                    RingdroidEditActivity activity = (RingdroidEditActivity) listener;
                    activity.isDragging = false;
                    activity.targetOffset = activity.scrollOffset;
                    // The finger stops steering, targetOffset is pinned to the current position
                    // and the velocity is negated: a leftward fling (negative vx) gives a positive
                    // scrollVelocity.
                    activity.scrollVelocity = (int) -vx;
                    activity.updateWaveformLayout();
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        this.sampleRate = soundFile.getSampleRate();
        this.samplesPerFrame = soundFile.getSamplesPerFrame();
        computeLevels();
    }

    /** The bar heights are in dp: a density change only redraws them at the new scale. */
    public void updateDensity(float density) {
        this.density = density;
        invalidate();
    }

    /**
     * Smooths the gains, scales them to 0..1 and builds the zoom levels; the first level whose
     * length is wider than the view is picked.
     */
    private void computeLevels() {
        int numFrames = soundFile.getNumFrames();
        int[] gains = soundFile.getFrameGains();
        double[] smoothed = new double[numFrames];
        // Three-point moving average with two points at each end, e.g. gains 4, 8, 0 give 6, 4, 4.
        for (int i = 0; i < numFrames; i++) {
            double sum = gains[i];
            int n = 1;
            if (i > 0) { sum += gains[i - 1]; n++; }
            if (i < numFrames - 1) { sum += gains[i + 1]; n++; }
            smoothed[i] = sum / n;
        }
        // Starting at 1 avoids dividing by zero on silent or empty files; otherwise the loudest
        // smoothed frame maps to 1.0.
        double max = 1.0;
        for (double v : smoothed) max = Math.max(max, v);
        for (int i = 0; i < numFrames; i++) smoothed[i] = smoothed[i] / max;

        numZoomLevels = 5;
        lengthByZoomLevel = new int[numZoomLevels];
        zoomFactorByLevel = new double[numZoomLevels];
        valuesByZoomLevel = new double[numZoomLevels][];
        lengthByZoomLevel[0] = numFrames * 2;
        zoomFactorByLevel[0] = 2.0;
        valuesByZoomLevel[0] = new double[lengthByZoomLevel[0]];
        // Even slots hold each frame and odd slots the midpoint to the next, with the last frame
        // repeated, e.g. 6, 4, 4 give 6, 5, 4, 4, 4, 4.
        for (int i = 0; i < numFrames; i++) {
            valuesByZoomLevel[0][2 * i] = smoothed[i];
            valuesByZoomLevel[0][2 * i + 1] = i + 1 < numFrames ? (smoothed[i] + smoothed[i + 1]) / 2 : smoothed[i];
        }
        lengthByZoomLevel[1] = numFrames;
        zoomFactorByLevel[1] = 1.0;
        valuesByZoomLevel[1] = smoothed;
        for (int level = 2; level < numZoomLevels; level++) {
            int length = lengthByZoomLevel[level - 1] / 2;
            lengthByZoomLevel[level] = length;
            zoomFactorByLevel[level] = zoomFactorByLevel[level - 1] / 2.0;
            valuesByZoomLevel[level] = new double[length];
            for (int i = 0; i < length; i++) {
                valuesByZoomLevel[level][i] = (valuesByZoomLevel[level - 1][2 * i] + valuesByZoomLevel[level - 1][2 * i + 1]) / 2;
            }
        }
        zoomLevel = 0;
        // Keeps the last level still wider than the view: 1001 frames on 1080 px keep level 0.
        // Before layout the width is 0, so eight or more frames get level 4.
        for (int level = 0; level < numZoomLevels; level++) {
            if (lengthByZoomLevel[level] > getMeasuredWidth()) zoomLevel = level;
            else break;
        }
        initialized = true;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public boolean canZoomIn() {
        return zoomLevel > 0;
    }

    public boolean canZoomOut() {
        return initialized && zoomLevel < numZoomLevels - 1;
    }

    /** One level closer: every position doubles, the centre of the view stays in place. */
    public void zoomIn() {
        if (!canZoomIn()) return;
        zoomLevel--;
        selectionStart *= 2;
        selectionEnd *= 2;
        // Doubles the pixel under the centre and steps back half a width, e.g. width 1000, offset
        // 300: centre 800 becomes 1600, offset 1100; negatives clamp to 0.
        offset = Math.max(0, (offset + getMeasuredWidth() / 2) * 2 - getMeasuredWidth() / 2);
        invalidate();
    }

    /** One level further: every position halves, the centre of the view stays in place. */
    public void zoomOut() {
        if (!canZoomOut()) return;
        zoomLevel++;
        // Halving drops the low bit, so an odd position such as 301 comes back as 300 after
        // zooming out and in again.
        selectionStart /= 2;
        selectionEnd /= 2;
        offset = Math.max(0, (offset + getMeasuredWidth() / 2) / 2 - getMeasuredWidth() / 2);
        invalidate();
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    /** Positions convert to time only once a sound is bound; before that they read as 0. */
    public double pixelsToSeconds(int pixels) {
        if (!initialized) return 0;
        // Pixels become frames through the level factor, then seconds, e.g. 1152 samples per frame
        // at 44100 Hz on level 0: 100 px is 50 frames, about 1.306 s.
        return pixels * (double) samplesPerFrame / (sampleRate * zoomFactorByLevel[zoomLevel]);
    }

    public int pixelsToMillisecs(int pixels) {
        if (!initialized) return 0;
        // Adding 0.5 before truncating rounds to the nearest millisecond; the 100 px above give
        // 1306.
        return (int) (pixels * (1000.0 * samplesPerFrame) / (sampleRate * zoomFactorByLevel[zoomLevel]) + 0.5);
    }

    public int secondsToPixels(double seconds) {
        if (!initialized) return 0;
        return (int) (zoomFactorByLevel[zoomLevel] * seconds * sampleRate / samplesPerFrame + 0.5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile == null) return;
        double[] values = valuesByZoomLevel[zoomLevel];
        int width = getMeasuredWidth();
        int center = getMeasuredHeight() / 2;
        // Bars reach 90% of half the height, e.g. 90 px each way on a 200 px view for a value of
        // 1.0.
        float scale = center * 0.9f;
        for (int i = 0; i < width && offset + i < values.length; i++) {
            int pos = offset + i;
            Paint paint = pos >= selectionStart && pos < selectionEnd ? selectedPaint : linePaint;
            float h = (float) (values[pos] * scale);
            canvas.drawLine(i, center - h, i, center + 1 + h, paint);
            if (pos == playbackPos) canvas.drawLine(i, 0, i, getMeasuredHeight(), playbackPaint);
        }
    }

    /**
     * Down starts a drag at x, move scrolls by the distance dragged, up hands the touch to the
     * activity's tap handling; a fling sets the scroll velocity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || !scrolling) return true;
        if (gestureDetector.onTouchEvent(event)) return true;
        RingdroidEditActivity activity = (RingdroidEditActivity) listener;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.isDragging = true;
                activity.dragOffset = event.getX();
                // Moves are measured against this start point, not against the previous move.
                activity.savedStart = activity.scrollOffset;
                activity.scrollVelocity = 0;
                activity.lastTapTime = System.nanoTime() / 1000000L;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left scrolls right, clamped to 0..maxOffset - markerWidth/2, e.g. saved
                // 200, down at x 500, now at x 380 gives 320.
                int moved = activity.savedStart + (int) (activity.dragOffset - event.getX());
                activity.scrollOffset = Math.max(0, Math.min(moved, activity.maxOffset - activity.markerWidth / 2));
                activity.updateWaveformLayout();
                break;
            case MotionEvent.ACTION_UP:
                activity.handleTap();
                break;
        }
        return true;
    }
}
