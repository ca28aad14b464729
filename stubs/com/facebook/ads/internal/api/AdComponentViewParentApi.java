// Stand-in for Meta Audience Network's AdComponentViewParentApi (com.facebook.ads, not served here):
// the view-parent calls an ad component layout hands to its API; only those MultiTypeHolder answers.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

public interface AdComponentViewParentApi {
    void addView(View view);

    void addView(View view, int index);

    void addView(View view, int index, ViewGroup.LayoutParams params);

    void addView(View view, ViewGroup.LayoutParams params);

    void addView(View view, int width, int height);

    void bringChildToFront(View view);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void setMeasuredDimension(int measuredWidth, int measuredHeight);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onWindowFocusChanged(boolean hasWindowFocus);

    void onVisibilityChanged(View changedView, int visibility);
}
