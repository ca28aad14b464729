/*
 * Base for layers drawn onto a canvas using a matrix, shadow paints and an elevation. Each layer
 * has its own matrix, and one static matrix is shared by all layers.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class DrawableLayer {
    public static final Matrix SHARED_MATRIX = new Matrix();

    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowPaints shadowPaints, int shadowElevation, Canvas canvas);
}
