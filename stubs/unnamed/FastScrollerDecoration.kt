// Stand-in for RecyclerView's FastScroller, whose hide step PlaybackRunnable's case 7 runs: the
// show/hide animator and its state. The first commit's decompiled copy
// (src/main/java/unnamed/FastScrollerDecoration.java) reaches into RecyclerView's obfuscated
// internals and stays out of the build; only the two members case 7 reads are here.
package unnamed

import android.animation.ValueAnimator

class FastScrollerDecoration {
    @JvmField val animator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
    @JvmField var animationState = 0
}
