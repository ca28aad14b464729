/*
 * Draws a divider drawable taken from the theme between RecyclerView items. The constructor fixes
 * orientation to 1, so getItemOffsets reserves the divider's height below each item and onDraw
 * paints it into that space through drawVertical. When the theme supplies no divider, offsets are
 * zero and nothing is drawn.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
   /**
    * Scratch rectangle shared by all children; each child's decorated bounds overwrite it during a
    * draw pass.
    */
   public final Rect bounds;
   public final Drawable divider;
   public final int orientation;

   // android.R.attr.listDivider
   public static final int[] ATTRS = new int[] {16843284};

   public DividerItemDecoration(Context context) {
      this.bounds = new Rect();
      TypedArray styledAttrs = context.obtainStyledAttributes(ATTRS);
      this.divider = styledAttrs.getDrawable(0);
      if (this.divider == null) {
         Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
      }

      // Recycled only after getDrawable, since a recycled TypedArray must not be read.
      styledAttrs.recycle();
      this.orientation = 1;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      if (this.divider == null) {
         outRect.set(0, 0, 0, 0);
      } else {
         // Orientation 1 reserves the divider's intrinsic height under the item; any other value
         // reserves its intrinsic width on the right.
         if (this.orientation == 1) {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
         } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
         }

      }
   }

   private void drawHorizontal(Canvas c, RecyclerView parent) {
      // save and restore bracket the clip so it does not leak into later drawing on the same
      // canvas.
      c.save();
      int top;
      int bottom;
      if (parent.getClipToPadding()) {
         top = parent.getPaddingTop();
         bottom = parent.getHeight() - parent.getPaddingBottom();
         c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
      } else {
         top = 0;
         bottom = parent.getHeight();
      }

      int childCount = parent.getChildCount();

      for(int h = 0; h < childCount; ++h) {
         View child = parent.getChildAt(h);
         parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.bounds);
         // Adding the rounded translationX keeps the divider attached to a moving item; the
         // divider ends at that shifted right edge.
         int offset = this.bounds.right + Math.round(child.getTranslationX());
         this.divider.setBounds(offset - this.divider.getIntrinsicWidth(), top, offset, bottom);
         this.divider.draw(c);
      }

      c.restore();
   }

   private void drawVertical(Canvas c, RecyclerView parent) {
      c.save();
      int left;
      int right;
      // With clipToPadding the dividers span the padded width and are clipped to the padded area;
      // otherwise they span the full width unclipped.
      if (parent.getClipToPadding()) {
         left = parent.getPaddingLeft();
         right = parent.getWidth() - parent.getPaddingRight();
         c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
      } else {
         left = 0;
         right = parent.getWidth();
      }

      int childCount = parent.getChildCount();

      for(int h = 0; h < childCount; ++h) {
         View child = parent.getChildAt(h);
         parent.getDecoratedBoundsWithMargins(child, this.bounds);
         // Example: a decorated bottom of 200 and translationY of 10.4 give a bottom of 210, so a
         // 2-pixel divider covers 208 to 210.
         int bottom = this.bounds.bottom + Math.round(child.getTranslationY());
         int top = bottom - this.divider.getIntrinsicHeight();
         this.divider.setBounds(left, top, right, bottom);
         this.divider.draw(c);
      }

      c.restore();
   }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both a layout manager and a divider are required; if either is missing, nothing is
        // drawn.
        if (parent.getLayoutManager() != null && this.divider != null) {
            if (this.orientation == 1) {
                this.drawVertical(c, parent);
            } else {
                this.drawHorizontal(c, parent);
            }
        }
    }
}
