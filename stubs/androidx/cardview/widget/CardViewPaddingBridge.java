// Bridge to CardView's package-private padding internals (mShadowBounds, mContentPadding and the
// synthetic super.setPadding accessor), which CardView's own delegate uses in setShadowPadding and
// which ComponentHolder2's decompiled copy of that method reads as d, c and a(...).
package androidx.cardview.widget;

import android.graphics.Rect;

public final class CardViewPaddingBridge {
    private CardViewPaddingBridge() {
    }

    public static Rect shadowBounds(CardView cardView) {
        return cardView.mShadowBounds;
    }

    public static Rect contentPadding(CardView cardView) {
        return cardView.mContentPadding;
    }

    public static void setSuperPadding(CardView cardView, int left, int top, int right, int bottom) {
        // access$001 is synthetic, so javac will not link it; it is looked up at run time.
        try {
            java.lang.reflect.Method superSetPadding = CardView.class.getDeclaredMethod("access$001",
                    CardView.class, int.class, int.class, int.class, int.class);
            superSetPadding.setAccessible(true);
            superSetPadding.invoke(null, cardView, left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CardView padding accessor not found", e);
        }
    }
}
