/*
 * RecyclerView layout params that add a span index, a span size and four per-item flags. The three
 * constructors only forward to the superclass, so these fields start at 0 and false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
  public int spanIndex;
  public int spanSize;
  public boolean isHidden;
  public boolean fullSpan;
  public boolean isRemoved;
  public boolean isInvalid;

  public GridLayoutParams(int width, int height) {
    super(width, height);
  }

  public GridLayoutParams(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public GridLayoutParams(ViewGroup.LayoutParams layoutParams) {
    super(layoutParams);
  }
}
