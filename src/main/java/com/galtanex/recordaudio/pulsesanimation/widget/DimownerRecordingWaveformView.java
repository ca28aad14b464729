/*
 * Draws a live recording waveform that scrolls away from a fixed centre marker: a time grid with
 * mm:ss labels along the bottom, one vertical amplitude bar per pixel column built from lines,
 * bookmark lines topped by pin bitmaps, and a centre line. Other code fills lines and bookMarks
 * and sets the public zoom, scrollOffset, stepSize, maxSamples and offsetMs fields, and onDraw
 * reads them on each frame. onLayout must run before reset is called or any lines or bookmarks are
 * drawn, because it allocates the coordinate arrays those paths write into. onDraw reschedules
 * itself, so the view repaints continuously.
 */
package com.galtanex.recordaudio.pulsesanimation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.BookmarkModel;

import com.galtanex.recordaudio.R;
import unnamed.ViewUnits;

import unnamed.MediaUtils;

import androidx.core.content.ContextCompat;

import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DimownerRecordingWaveformView extends View {
    public final float lineLength = ViewUnits.dp(25);
    public final float bottomMargin = ViewUnits.dp(12);
    public final float topMargin = ViewUnits.dp(6);
    public final Paint linePaint = new Paint();
    public final Paint gridPaint = new Paint();
    public final Paint centerPaint = new Paint();
    public final Paint bookMarkPaint = new Paint();
    public final TextPaint textPaint = new TextPaint(1);
    /**
     * Distance used to place the grid band: the top margin plus the label text size.
     */
    public final float textBaseline;
    /**
     * Amplitudes, read as Number; the last element is treated as the newest and is drawn at the
     * centre.
     */
    public final LinkedList lines = new LinkedList();
    /**
     * BookmarkModel entries, indexed from the newest end in the same way as lines.
     */
    public final LinkedList bookMarks = new LinkedList();
    public final boolean showTimeLabels = true;
    public final long intervalMs = 2000L;
    public Paint bitmapPaint = new Paint();
    /**
     * Caps the number of columns drawn when it is lower than half the width.
     */
    public double maxSamples;
    /**
     * How far the sample index advances per one-pixel column.
     */
    public double stepSize;
    /**
     * Milliseconds subtracted when aligning the grid lines and added back when computing label
     * times.
     */
    public long offsetMs;
    public int viewWidth;
    public int viewHeight;
    /**
     * Holds four floats (x0, y0, x1, y1) per column for drawLines; onLayout allocates it.
     */
    public float[] lineCoords;
    public float[] bookMarkCoords;
    /**
     * Pixels per millisecond, used to place the grid lines.
     */
    public double zoom;
    /**
     * Acts as milliseconds per pixel in the grid maths: half the width times this value gives the
     * time span left of the centre.
     */
    public double scrollOffset;
    public final Bitmap pinBitmap;

    public DimownerRecordingWaveformView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.setFocusable(false);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(ViewUnits.dp(1));
        this.linePaint.setAntiAlias(true);
        Paint paint = this.linePaint;
        int color;

        // Dark mode uses the app's dark colour resource, otherwise the runtime theme colour from
        // MediaUtils. The grid and text paints below follow the same rule.
        if (!MediaUtils.isDarkMode){
            color = MediaUtils.themeColor;
        }else{
            color = ContextCompat.getColor(context, R.color.newDarkModeAppColor);
        }

        paint.setColor(color);
        this.centerPaint.setAntiAlias(false);
        this.centerPaint.setStyle(Paint.Style.STROKE);
        this.centerPaint.setStrokeWidth(ViewUnits.dp(2));
        this.centerPaint.setColor(ContextCompat.getColor(context, R.color.md_yellow_A700));
        this.bookMarkPaint.setColor(ContextCompat.getColor(context, R.color.bookMarkLineRed));
        paint = this.gridPaint;
        if (!MediaUtils.isDarkMode){
            color = MediaUtils.themeColor;
        }else{
            color = ContextCompat.getColor(context, R.color.newDarkModeAppColor);
        }
        paint.setColor(color);
        this.gridPaint.setStrokeWidth(ViewUnits.dp(1) / 2);
        float textSize = context.getResources().getDimension(R.dimen.text_normal);
        this.textBaseline = this.topMargin + textSize;
        paint = this.textPaint;
        if (!MediaUtils.isDarkMode){
            color = MediaUtils.themeColor;
        }else{
            color = ContextCompat.getColor(context, R.color.newDarkModeAppColor);
        }

        paint.setColor(color);
        this.textPaint.setStrokeWidth(ViewUnits.dp(1));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        this.textPaint.setTextSize(textSize);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.location_pin);
        // The pin is scaled to a 20 by 20 square through TypedValue.applyDimension, using the
        // system display metrics.
        int w = (int) TypedValue.applyDimension(1, 20F, Resources.getSystem().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(1, 20F, Resources.getSystem().getDisplayMetrics());
        Bitmap rescaledPin = Bitmap.createScaledBitmap(bitmap, w, h, true);
        this.pinBitmap = rescaledPin;
        bitmapPaint = new Paint();
    }

    /**
     * Requires onLayout to have allocated the array; before that it is null.
     */
    public final void clearBookMarkCoords() {
        int length = this.bookMarkCoords.length;

        for(int i = 0; i < length; ++i) {
            this.bookMarkCoords[i] = 0.0F;
        }

    }

    public final void clearLineCoords() {
        int length = this.lineCoords.length;

        for(int i = 0; i < length; ++i) {
            this.lineCoords[i] = 0.0F;
        }

    }

    /**
     * Zeroing zoom and scrollOffset collapses the grid: numberOfLines becomes 1 and every line
     * falls at x = 0. This must run after the first layout, because it clears the coordinate
     * arrays.
     */
    public final void reset() {
        this.lines.clear();
        this.bookMarks.clear();
        this.offsetMs = 0L;
        this.zoom = 0.0D;
        this.scrollOffset = 0.0D;
        this.stepSize = 0.0D;
        this.clearLineCoords();
        this.clearBookMarkCoords();
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long fixInterval = this.intervalMs;
        // Integer halving of the interval: 2000 gives 1000 ms, which zoom turns into pixels.
        double leftOffset = (double)(fixInterval / (long)2) * this.zoom;
        long nmb = (long)((double)(this.viewWidth / 2) * this.scrollOffset);
        // Example with viewWidth 1000, scrollOffset 10 and offsetMs 6500: nmb is 5000, offset is
        // -1500 (Java's remainder keeps the sign), numberOfLines is ceil(10000/2000)+1 = 6, and i
        // from -1 gives timePositions -3500, -1500, 500, 2500 and so on.
        long offset = (nmb - this.offsetMs) % fixInterval;
        int numberOfLines = ((int)Math.ceil((double)this.viewWidth * this.scrollOffset / (double)fixInterval)) + 1;

        for(int i = -1; i < numberOfLines; ++i) {
            long timePosition = (long)i * fixInterval + offset;
            float labelX = (float)((double)timePosition * this.zoom);
            float x = labelX + (float) leftOffset;
            float gridBottom = (float) getHeight() - this.bottomMargin;
            canvas.drawLine(x, gridBottom - this.textBaseline, x, (float) getHeight() - this.textBaseline, this.gridPaint);
            // The label time is timePosition + offsetMs - nmb. In the example above that gives
            // -2000, 0, 2000 and so on, so only lines from 2000 on get a label, and the first
            // reads 00:02.
            if (this.showTimeLabels && timePosition + this.offsetMs - nmb >= 500L) {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long minutes = timeUnit.toMinutes(timePosition + this.offsetMs - nmb);
                long seconds = timeUnit.toSeconds(timePosition + this.offsetMs - nmb);

                String label = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds % 60L);
                canvas.drawText(label, labelX, (float) getHeight() - this.topMargin, this.textPaint);
            }
        }

        if (!this.lines.isEmpty()) {
            // Clearing first keeps the previous frame's coordinates out of drawLines, which draws
            // the whole array; zeroed slots become zero-length segments at the origin.
            this.clearLineCoords();
            int halfHeight = this.viewHeight / 2;
            numberOfLines = this.viewWidth / 2;
            // Cap the column count at maxSamples
            if (this.maxSamples < numberOfLines) {
                numberOfLines = (int) this.maxSamples;
            }

            int i = 0;
            int j = 0;
            while (i < numberOfLines) {
                // Column i sits at x = width/2 - i and shows the sample i*stepSize back from the
                // newest, clamped to the oldest. With width 800 and stepSize 2, column 10 at x =
                // 390 shows the sample 20 entries before the last.
                int index = (int)((double)i * this.stepSize);
                if (index >= this.lines.size()) {
                    index = this.lines.size() - 1;
                }

                float heightsum = (float)(this.viewWidth / 2 - i);
                if (heightsum >= 0.0F && heightsum <= (float)this.viewWidth) {

                    // Keeps writes inside the array, which holds width/2 columns.
                    if (j + 3 < this.lineCoords.length) {
                        this.lineCoords[j] = heightsum;
                        // The bar extends the amplitude plus 1 pixel above and below the vertical
                        // centre, so an amplitude of zero still draws a 2-pixel mark.
                        this.lineCoords[j + 1] = ((Number)this.lines.get(this.lines.size() - 1 - index)).intValue() + halfHeight + 1;
                        this.lineCoords[j + 2] = heightsum;
                        this.lineCoords[j + 3] = halfHeight - ((Number)this.lines.get(this.lines.size() - 1 - index)).intValue() - 1;
                        j += 4;
                    }
                }

                ++i;
            }

            canvas.drawLines(this.lineCoords, 0, this.lineCoords.length, this.linePaint);
        }

        if (!this.bookMarks.isEmpty()) {
            this.clearBookMarkCoords();
            int halfHeight = this.viewHeight / 2;
            numberOfLines = this.viewWidth / 2;
            if (this.maxSamples < numberOfLines) {
                numberOfLines = (int) this.maxSamples;
            }

            int j = 0;

            for(int i = 0; i < numberOfLines; ++i) {
                int index = (int)((double)i * this.stepSize);
                if (index >= this.bookMarks.size()) {
                    index = this.bookMarks.size() - 1;
                }

                float heightsum = (float)(this.viewWidth / 2 - i);
                if (heightsum >= 0.0F && heightsum <= (float)this.viewWidth) {
                    if (j + 3 < this.bookMarkCoords.length) {
                        this.bookMarkCoords[j] = heightsum;
                        // A bookmark line's half-length is its getTimestamp value, placed with the
                        // same column mapping as the waveform.
                        this.bookMarkCoords[j + 1] = ((BookmarkModel)this.bookMarks.get(this.bookMarks.size() - 1 - index)).getTimestamp() + halfHeight;
                        this.bookMarkCoords[j + 2] = heightsum;
                        this.bookMarkCoords[j + 3] = halfHeight - ((BookmarkModel)this.bookMarks.get(this.bookMarks.size() - 1 - index)).getTimestamp();
                        j += 4;
                    }
                }
            }

            canvas.drawLines(this.bookMarkCoords, 0, this.bookMarkCoords.length, this.bookMarkPaint);

            int length = this.bookMarkCoords.length;
            int k = 0;
            // The loop runs length times, but k advances by 4, so only the first length/4 passes
            // read a bookmark.
            for (int i = 0; i < length; ++i) {
                boolean check = k + 3 < this.bookMarkCoords.length;
                if (check) {
                    Bitmap pin = this.pinBitmap;
                    if (pin != null) {
                        float startX = this.bookMarkCoords[k];
                        float startY = this.bookMarkCoords[k + 1];
                        float stopY = this.bookMarkCoords[k + 3];

                        // Cleared entries have equal y values and get no pin
                        if (startY != stopY) {
                            // The pin is centred on the bookmark's x at the top edge. A bookmark
                            // whose getTimestamp is 0 also has equal y values and gets no pin.
                            canvas.drawBitmap(pin, startX - (float)(pin.getWidth() / 2), (float)0, bitmapPaint);
                        }
                    }
                }
                k += 4;
            }
        }

        // This line is responsible for drawin thumb line
        float centerX = this.viewWidth / 2.0F;
        canvas.drawLine(centerX, 0.0F, centerX, (float) this.getHeight(), this.centerPaint);

        // Schedules the next frame about 10 ms later, so the view keeps redrawing without outside
        // calls to invalidate.
        this.postInvalidateDelayed((long) 10);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The arrays, and viewHeight, are updated only when the width changes. For example, width
        // 800 gives 400 columns and 1600 floats.
        if (this.viewWidth != this.getWidth()) {
            this.viewWidth = this.getWidth();
            this.viewHeight = this.getHeight();
            int width = this.viewWidth;
            this.lineCoords = new float[width / 2 * 4];
            this.bookMarkCoords = new float[width / 2 * 4];
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection replaces the theme colour set in the constructor; no invalidate is needed,
        // because onDraw reschedules itself.
        if (selected) {
            Context context = this.getContext();
            this.linePaint.setColor(ContextCompat.getColor(context, R.color.md_grey_500));
        } else {
            Context context = this.getContext();
            this.linePaint.setColor(ContextCompat.getColor(context, R.color.md_grey_700));
        }
    }
}
