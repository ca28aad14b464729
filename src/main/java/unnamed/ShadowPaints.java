/*
 * Bundles the paints, path and gradient stops used to draw a shadow that fades from black at alpha
 * 68 through alpha 20 to fully transparent.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    public final Paint clearPaint;
    public final Paint cornerPaint;
    public final int innerShadowColor = ColorUtils.setAlphaComponent(-16777216, 68);
    public final int midShadowColor = ColorUtils.setAlphaComponent(-16777216, 20);
    public final int outerShadowColor = ColorUtils.setAlphaComponent(-16777216, 0);
    public final Paint edgePaint;
    public final Path path = new Path();
    public final Paint shadowPaint = new Paint();
    /**
     * These arrays are static and zero-filled here, so every instance shares them, and their
     * lengths match the position arrays.
     */
    public static final int[] cornerColors = new int[3];
    public static final float[] cornerPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] edgeColors = new int[4];
    /**
     * The repeated 0.0 stop makes the first color end abruptly at the start of the edge gradient.
     */
    public static final float[] edgePositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public ShadowPaints() {
        this.shadowPaint.setColor(this.innerShadowColor);
        Paint paint = new Paint();
        this.clearPaint = paint;
        paint.setColor(0);
        Paint fillPaint = new Paint(4);
        this.cornerPaint = fillPaint;
        fillPaint.setStyle(Paint.Style.FILL);
        // The edge paint copies cornerPaint's flags and fill style.
        this.edgePaint = new Paint(fillPaint);
    }
}
