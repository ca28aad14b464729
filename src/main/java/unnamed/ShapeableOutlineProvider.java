/*
 * Supplies a ShapeableImageView's outline by drawing it from a drawable built on the view's own
 * fields.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableOutlineProvider extends ViewOutlineProvider {
  public final ShapeableImageView view;
  public final Rect outlineRect = new Rect();

  public ShapeableOutlineProvider(ShapeableImageView view) {
    this.view = view;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    ShapeableImageView shape = this.view;
    // With shape.i null the outline is left untouched; otherwise shape.h is built from it once and
    // reused.
    if (shape.i == null) {
      return;
    }
    if (shape.h == null) {
      shape.h = new ShapeOutlineDrawable(shape.i);
    }

    // Rounds into the single Rect this provider keeps and reuses on every call.
    shape.b.round(outlineRect);
    shape.h.setBounds(outlineRect);
    shape.h.getOutline(outline);
  }
}
