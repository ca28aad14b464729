// RecyclerView FastScroller's inner listeners under the names unnamed/FastScrollerDecoration uses
// (renamed library internals not had under these names): the scroll listener that places the thumbs,
// the show/hide animator's end listener and its alpha updater. Only the callbacks they override.
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/** FastScroller's OnScrollListener with updateScrollPosition(offsetX, offsetY) inlined. */
final class FastScrollListener extends RecyclerView.OnScrollListener {
    private final FastScrollerDecoration scroller;

    FastScrollListener(FastScrollerDecoration scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FastScrollerDecoration s = this.scroller;
        int offsetX = recyclerView.computeHorizontalScrollOffset();
        int offsetY = recyclerView.computeVerticalScrollOffset();
        int verticalRange = s.recyclerView.computeVerticalScrollRange();
        int height = s.recyclerViewHeight;
        s.verticalVisible = verticalRange - height > 0 && height >= s.scrollbarMinimumRange;
        int horizontalRange = s.recyclerView.computeHorizontalScrollRange();
        int width = s.recyclerViewWidth;
        s.horizontalVisible = horizontalRange - width > 0 && width >= s.scrollbarMinimumRange;
        if (!s.verticalVisible && !s.horizontalVisible) {
            if (s.state != 0) {
                s.setState(0);
            }
            return;
        }
        if (s.verticalVisible) {
            float middle = offsetY + height / 2.0f;
            s.verticalThumbCenterY = (int) ((height * middle) / verticalRange);
            s.verticalThumbHeight = Math.min(height, (height * height) / verticalRange);
        }
        if (s.horizontalVisible) {
            float middle = offsetX + width / 2.0f;
            s.horizontalThumbCenterX = (int) ((width * middle) / horizontalRange);
            s.horizontalThumbWidth = Math.min(width, (width * width) / horizontalRange);
        }
        if (s.state == 0 || s.state == 1) {
            s.setState(1);
        }
    }
}

/** Animator end: faded out (value 0) gives animator state 0 and state 0, else state 2 (shown). */
final class AnimatorStateListener extends AnimatorListenerAdapter {
    private final FastScrollerDecoration scroller;
    private boolean canceled;

    AnimatorStateListener(FastScrollerDecoration scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.canceled) {
            this.canceled = false;
            return;
        }
        FastScrollerDecoration s = this.scroller;
        if (((Float) s.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
            s.animatorState = 0;
            s.setState(0);
        } else {
            s.animatorState = 2;
            s.recyclerView.invalidate();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.canceled = true;
    }
}

/** Update listener; kind 1 (the only one built) sets the vertical thumb and track alpha. */
final class UpdateListenerLambda implements ValueAnimator.AnimatorUpdateListener {
    private final Object target;
    private final int kind;

    UpdateListenerLambda(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only kind 1 acts here; any other kind leaves the update without effect, while
        // RecyclerView's FastScroller updater always sets the vertical thumb and track alpha and
        // redraws.
        if (this.kind == 1) {
            FastScrollerDecoration s = (FastScrollerDecoration) this.target;
            int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
            s.verticalThumb.setAlpha(alpha);
            s.verticalTrack.setAlpha(alpha);
            s.recyclerView.invalidate();
        }
    }
}
