/*
 * Draws fast-scroll bars over a RecyclerView and lets the user drag their thumbs to scroll it. The
 * constructor registers the object as an item decoration, an item touch listener and, through
 * FastScrollListener, a scroll listener. onDrawOver paints each visible track and thumb while
 * animatorState is nonzero, using the thumb centers and sizes held in fields. Touch handling moves
 * through states 0, 1 and 2: startDrag picks a thumb, onTouchEvent turns each move into scrollBy
 * through calculateScrollDelta, and setState runs show() and posts hideRunnable after a delay.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FastScrollerDecoration extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    /**
     * Set on the vertical thumb drawable when a drag starts; EMPTY_STATE is set back on it when
     * the drag ends.
     */
    public static final int[] PRESSED_STATE = {16842919};
    public static final int[] EMPTY_STATE = new int[0];
    /**
     * Horizontal thumb center x and width in pixels; hit tests and drawing both use center plus or
     * minus half the width.
     */
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    /**
     * Clamped touch x of the current horizontal drag, the point that the next move is measured
     * from; it is cleared to 0 on ACTION_UP.
     */
    public float horizontalTouchOffset;
    public boolean horizontalVisible;
    /**
     * Size last seen by onDrawOver; when the view's size differs, the state is reset before
     * anything is drawn.
     */
    public int recyclerViewHeight;
    public int recyclerViewWidth;
    public RecyclerView recyclerView;
    /**
     * The vertical thumb spans from its center y minus half its height to its center y plus half
     * its height.
     */
    public int verticalThumbHeight;
    public int verticalThumbCenterY;
    /**
     * Clamped touch y of the current vertical drag, the point that the next move is measured from.
     */
    public float verticalTouchOffset;
    public boolean verticalVisible;
    /**
     * Reused to hold the vertical track's start and end for each move; scrollRangeCache does the
     * same for the horizontal track.
     */
    public final int[] scrollOffsetCache = new int[2];
    public final int[] scrollRangeCache = new int[2];
    public final ValueAnimator showHideAnimator;
    /**
     * At 0, onDrawOver draws nothing. show() restarts the fade only from 0 or 3 and leaves other
     * values running.
     */
    public int animatorState;
    public final PlaybackRunnable hideRunnable;
    public final StateListDrawable verticalThumb;
    public final Drawable verticalTrack;
    public final StateListDrawable horizontalThumb;
    public final Drawable horizontalTrack;
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    public final int scrollbarMinimumRange;
    public final int margin;
    /**
     * Only setState writes this; 0 is idle and 2 is a drag in progress.
     */
    public int state;
    /**
     * Set by startDrag and cleared to 0 on ACTION_UP; onTouchEvent uses it to pick the axis that
     * each move scrolls.
     */
    public int dragState;

    public FastScrollerDecoration(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int defaultThickness, int scrollbarMinimumRange, int margin) {
        this.recyclerViewWidth = 0;
        this.recyclerViewHeight = 0;
        this.verticalVisible = false;
        this.horizontalVisible = false;
        this.state = 0;
        this.dragState = 0;
        // Runs from 0 to 1; show() restarts it from the current animated value, so an interrupted
        // fade carries on from where it stopped.
        this.showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animatorState = 0;
        this.hideRunnable = new PlaybackRunnable(this, 7);
        FastScrollListener scrollListener = new FastScrollListener(this);
        this.verticalThumb = verticalThumbDrawable;
        this.verticalTrack = verticalTrackDrawable;
        this.horizontalThumb = horizontalThumbDrawable;
        this.horizontalTrack = horizontalTrackDrawable;
        // Each thickness is at least defaultThickness: a default of 8 with an intrinsic width of
        // -1, meaning none, gives 8.
        this.verticalThumbWidth = Math.max(defaultThickness, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultThickness, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultThickness, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultThickness, horizontalTrackDrawable.getIntrinsicWidth());
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        this.margin = margin;
        verticalThumbDrawable.setAlpha(255);
        verticalTrackDrawable.setAlpha(255);
        this.showHideAnimator.addListener(new AnimatorStateListener(this));
        this.showHideAnimator.addUpdateListener(new UpdateListenerLambda(this, 1));
        // Moves the decoration and its listeners from any earlier RecyclerView to the given one;
        // nothing is done if the view is already the given one.
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != recyclerView) {
            if (recyclerView2 != null) {
                ArrayList arrayList = RecyclerViewAccess.itemDecorations(recyclerView2);
                RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                if (layoutManager != null) {
                    // The layout manager's check throws if a decoration is removed during a layout
                    // or scroll.
                    layoutManager.assertNotInLayoutOrScroll("Cannot remove item decoration during a scroll  or layout");
                }
                arrayList.remove(this);
                // With no decorations left, the view skips its own drawing only if its overscroll
                // mode is 2 (OVER_SCROLL_NEVER); in other modes it still draws the edge glows.
                if (arrayList.isEmpty()) {
                    recyclerView2.setWillNotDraw(recyclerView2.getOverScrollMode() == 2);
                }
                // Marks the item insets dirty and requests layout, so item offsets are recomputed
                // without this decoration.
                RecyclerViewAccess.markItemDecorInsetsDirty(recyclerView2);
                recyclerView2.requestLayout();
                RecyclerView recyclerView3 = this.recyclerView;
                recyclerView3.removeOnItemTouchListener(this);
                this.recyclerView.removeOnScrollListener(scrollListener);
                this.recyclerView.removeCallbacks(this.hideRunnable);
            }
            this.recyclerView = recyclerView;
            recyclerView.addItemDecoration(this);
            this.recyclerView.addOnItemTouchListener(this);
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Turns a thumb drag from f to f2 along the track from iArr[0] to iArr[1] into a content
     * scroll: the share of the track that was covered, times the scrollable length, which is the
     * range i minus the view size i3. Example: a track from 10 to 1000 is 990 long, and range 5000
     * with size 1010 leaves 3990 scrollable. A 99 px move is 0.1 of the track, giving 399. At
     * offset i2 = 1000 the new offset 1399 is in range, so 399 is returned. A move whose new
     * offset would reach 3990 or fall below 0 returns 0 instead of a clamped value.
     */
    public static int calculateScrollDelta(float f, float f2, int[] iArr, int i, int i2, int i3) {
        int i4 = iArr[1] - iArr[0];
        // A track of zero length gives no scroll, so there is no division by zero.
        if (i4 == 0) {
            return 0;
        }
        int i5 = i - i3;
        int i6 = (int) (((f2 - f) / i4) * i5);
        int i7 = i2 + i6;
        return (i7 >= i5 || i7 < 0) ? 0 : i6;
    }

    /**
     * True when the point is in the bottom band as tall as the thumb and within half the thumb
     * width of its center; center 500 with width 101 accepts x from 450 to 550, because the
     * halving is integer division.
     */
    public final boolean isPointOnHorizontalThumb(float f, float f2) {
        if (f2 >= this.recyclerViewHeight - this.horizontalThumbHeight) {
            int i = this.horizontalThumbCenterX;
            int i2 = this.horizontalThumbWidth;
            if (f >= i - (i2 / 2) && f <= (i2 / 2) + i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the column at the right edge in left-to-right layouts, or the column at the left edge
     * when getLayoutDirection() is 1 (RTL), and then the thumb's y span.
     */
    public final boolean isPointOnVerticalThumb(float f, float f2) {
        WeakHashMap weakHashMap = ViewHelpers.tags;
        if (this.recyclerView.getLayoutDirection() == 1 ? f <= this.verticalThumbWidth : f >= this.recyclerViewWidth - this.verticalThumbWidth) {
            int i = this.verticalThumbCenterY;
            int i2 = this.verticalThumbHeight;
            if (f2 >= i - (i2 / 2) && f2 <= (i2 / 2) + i) {
                return true;
            }
        }
        return false;
    }

    /**
     * The old state is compared before it is overwritten at the end. Entering 2 sets the pressed
     * look and cancels the pending runnable. Entering 0 only invalidates, while 1 and 2 call
     * show(). Entering 1 reposts hideRunnable at 1500 ms. Leaving 2 for any other state restores
     * the unpressed look and reposts it at 1200 ms.
     */
    public final void setState(int i) {
        RecyclerView recyclerView = this.recyclerView;
        PlaybackRunnable runnable = this.hideRunnable;
        Drawable drawable = this.verticalThumb;
        if (i == 2 && this.state != 2) {
            drawable.setState(PRESSED_STATE);
            recyclerView.removeCallbacks(runnable);
        }
        if (i == 0) {
            recyclerView.invalidate();
        } else {
            show();
        }
        if (this.state != 2 || i == 2) {
            if (i == 1) {
                recyclerView.removeCallbacks(runnable);
                // Removing the callback first keeps only one post pending, so repeated calls push
                // the delay back.
                recyclerView.postDelayed(runnable, 1500L);
            }
        } else {
            drawable.setState(EMPTY_STATE);
            recyclerView.removeCallbacks(runnable);
            recyclerView.postDelayed(runnable, 1200L);
        }
        this.state = i;
    }

    /**
     * Starts the fade-in only when animatorState is 0, or when it is 3, in which case the running
     * animation is cancelled first; any other value returns. The fade goes from the current
     * animated value to 1 over 500 ms, so turning back a partial fade does not jump.
     */
    public final void show() {
        int i = this.animatorState;
        if (i != 0) {
            if (i != 3) {
                return;
            } else {
                this.showHideAnimator.cancel();
            }
        }
        this.animatorState = 1;
        ValueAnimator valueAnimator = this.showHideAnimator;
        valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 1.0f);
        this.showHideAnimator.setDuration(500L);
        this.showHideAnimator.setStartDelay(0L);
        this.showHideAnimator.start();
    }

    /**
     * A size change only records the new size and resets to state 0, and nothing is drawn in that
     * frame. Otherwise each visible bar draws its track along the edge, then the thumb shifted to
     * its top. Example: width 1080 and thumb width 20 place the column at x 1060, and center 300
     * with height 100 place the thumb top at 250. Every translate is undone afterwards, so the
     * canvas is left as it was found.
     */
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.recyclerViewWidth != this.recyclerView.getWidth() || this.recyclerViewHeight != this.recyclerView.getHeight()) {
            this.recyclerViewWidth = this.recyclerView.getWidth();
            this.recyclerViewHeight = this.recyclerView.getHeight();
            setState(0);
            return;
        }
        if (this.animatorState != 0) {
            if (this.verticalVisible) {
                int i = this.recyclerViewWidth - this.verticalThumbWidth;
                int i2 = this.verticalThumbCenterY;
                int i3 = this.verticalThumbHeight;
                int i4 = i2 - (i3 / 2);
                this.verticalThumb.setBounds(0, 0, this.verticalThumbWidth, i3);
                this.verticalTrack.setBounds(0, 0, this.verticalTrackWidth, this.recyclerViewHeight);
                WeakHashMap weakHashMap = ViewHelpers.tags;
                if (this.recyclerView.getLayoutDirection() == 1) {
                    // Right-to-left: draw the thumb mirrored on the left edge
                    this.verticalTrack.draw(canvas);
                    canvas.translate(this.verticalThumbWidth, i4);
                    // After the translate by the thumb width, scaling x by -1 draws the thumb
                    // mirrored inside the column from 0 to that width; the second scale and the
                    // translate that follows undo both steps.
                    canvas.scale(-1.0f, 1.0f);
                    this.verticalThumb.draw(canvas);
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-this.verticalThumbWidth, -i4);
                } else {
                    canvas.translate(i, 0.0f);
                    this.verticalTrack.draw(canvas);
                    canvas.translate(0.0f, i4);
                    this.verticalThumb.draw(canvas);
                    canvas.translate(-i, -i4);
                }
            }
            if (this.horizontalVisible) {
                int i5 = this.recyclerViewHeight - this.horizontalThumbHeight;
                int i6 = this.horizontalThumbCenterX;
                int i7 = this.horizontalThumbWidth;
                int i8 = i6 - (i7 / 2);
                this.horizontalThumb.setBounds(0, 0, i7, this.horizontalThumbHeight);
                this.horizontalTrack.setBounds(0, 0, this.recyclerViewWidth, this.horizontalTrackHeight);
                canvas.translate(0.0f, i5);
                this.horizontalTrack.draw(canvas);
                canvas.translate(i8, 0.0f);
                this.horizontalThumb.draw(canvas);
                canvas.translate(-i8, -i5);
            }
        }
    }

    /**
     * A press on a thumb while the bars show (state 1) starts a drag (state 2): dragState 1 for the
     * horizontal thumb, 2 for the vertical one. While dragging, every event is taken.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        int i = this.state;
        if (i == 1) {
            return motionEvent.getAction() == 0 && startDrag(motionEvent);
        }
        return i == 2;
    }

    /**
     * Does nothing in state 0. ACTION_DOWN (0) may start a drag. ACTION_UP (1) during a drag
     * clears the offsets and dragState and returns to state 1. ACTION_MOVE (2) during a drag keeps
     * the bars shown and scrolls along the dragged axis.
     */
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (this.state == 0) {
            return;
        }
        if (motionEvent.getAction() == 0) {
            startDrag(motionEvent);
        } else if (motionEvent.getAction() == 1 && this.state == 2) {
            this.verticalTouchOffset = 0.0f;
            this.horizontalTouchOffset = 0.0f;
            setState(1);
            this.dragState = 0;
        } else if (motionEvent.getAction() == 2 && this.state == 2) {
            show();
            if (this.dragState == 1) {
                horizontalScrollTo(motionEvent.getX());
            }
            if (this.dragState == 2) {
                verticalScrollTo(motionEvent.getY());
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    /**
     * If a point is on both thumbs, the horizontal one wins. The down coordinate, truncated to an
     * int, becomes the offset that the first move is measured from. setState(2) then puts
     * PRESSED_STATE on the vertical thumb and cancels any pending hideRunnable.
     */
    private boolean startDrag(MotionEvent motionEvent) {
        boolean onVertical = isPointOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
        boolean onHorizontal = isPointOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
        if (!onVertical && !onHorizontal) {
            return false;
        }
        if (onHorizontal) {
            this.dragState = 1;
            this.horizontalTouchOffset = (int) motionEvent.getX();
        } else {
            this.dragState = 2;
            this.verticalTouchOffset = (int) motionEvent.getY();
        }
        setState(2);
        return true;
    }

    /** The track runs from margin to height - margin; moves under 2 px are ignored. */
    private void verticalScrollTo(float f) {
        int[] iArr = this.scrollOffsetCache;
        iArr[0] = this.margin;
        iArr[1] = this.recyclerViewHeight - this.margin;
        // Clamps the touch into the track: margin 10 and height 1010 turn y 1005 into 1000.
        float max = Math.max(iArr[0], Math.min(iArr[1], f));
        if (Math.abs(this.verticalThumbCenterY - max) < 2.0f) {
            return;
        }
        int delta = calculateScrollDelta(this.verticalTouchOffset, max, iArr, this.recyclerView.computeVerticalScrollRange(), this.recyclerView.computeVerticalScrollOffset(), this.recyclerViewHeight);
        if (delta != 0) {
            this.recyclerView.scrollBy(0, delta);
        }
        // The clamped point becomes the new reference even when the delta was 0, so a rejected
        // move past an end is not retried from the old point.
        this.verticalTouchOffset = max;
    }

    /**
     * Horizontal counterpart of verticalScrollTo: the track runs from margin to width minus
     * margin, moves under 2 px from the thumb center are ignored, and the scroll is applied on x.
     */
    private void horizontalScrollTo(float f) {
        int[] iArr = this.scrollRangeCache;
        iArr[0] = this.margin;
        iArr[1] = this.recyclerViewWidth - this.margin;
        float max = Math.max(iArr[0], Math.min(iArr[1], f));
        if (Math.abs(this.horizontalThumbCenterX - max) < 2.0f) {
            return;
        }
        int delta = calculateScrollDelta(this.horizontalTouchOffset, max, iArr, this.recyclerView.computeHorizontalScrollRange(), this.recyclerView.computeHorizontalScrollOffset(), this.recyclerViewWidth);
        if (delta != 0) {
            this.recyclerView.scrollBy(delta, 0);
        }
        this.horizontalTouchOffset = max;
    }
}
