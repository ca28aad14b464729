/*
 * Builds a frame that always holds one inner FrameLayout, the wrapper, which fills it and is kept
 * as its top child, and pairs it with an xn1 made from this frame and the wrapper. The child
 * overrides keep the wrapper attached and in front whatever views callers add, reorder or remove.
 * Each view property passes its view and a fixed key string to nativeAdViewContainer.
 */
package unnamed

import dramerex.xn1
import android.content.Context
import android.content.Context as TrashHost
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class NativeAdFrame: FrameLayout {

    @JvmField
    val wrapper: FrameLayout
    val nativeAdViewContainer: xn1

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val layout = FrameLayout(context)
        layout.layoutParams=LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        addView(layout)
        wrapper = layout
        nativeAdViewContainer = xn1(this, wrapper)
    }

    constructor(context: TrashHost) : super(context) {
        val layout = FrameLayout(context)
        layout.layoutParams= LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        addView(layout)
        wrapper = layout
        nativeAdViewContainer = xn1(this, wrapper)
    }



    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        // Always make sure wrapper is on top.
        super.bringChildToFront(wrapper)
    }

    /**
     * Brings the requested child forward and then the wrapper again. For example, children [A, B,
     * wrapper] with a request for A become [B, wrapper, A] and then [B, A, wrapper].
     */
    final override fun bringChildToFront(child: View) {
        super.bringChildToFront(child)
        if (wrapper != child) {
            super.bringChildToFront(wrapper)
        }
    }

    /**
     * Re-adds the same wrapper object right after clearing, so the reference given to
     * nativeAdViewContainer at construction still points at an attached child.
     */
    final override fun removeAllViews() {
        super.removeAllViews()
        super.addView(wrapper)
    }

    final override fun removeView(view: View) {
        if (wrapper == view) return

        super.removeView(view)
    }

    /**
     * Every property reads through b and writes through a with its own key. This one also turns
     * any result that is not an AdChoicesFrame into null.
     */
    final var adChoicesView: AdChoicesFrame?
        get() = nativeAdViewContainer.b("3011")?.let { it as? AdChoicesFrame }
        set(value) { nativeAdViewContainer.a(value,"3011") }


    final var callToActionView: View?
        get() = nativeAdViewContainer.b("3002")
        set(value) { nativeAdViewContainer.a(value,"3002") }

    final var headlineView: View?
        get() = nativeAdViewContainer.b("3001")
        set(value) { nativeAdViewContainer.a(value,"3001") }

    final var iconView: View?
        get() = nativeAdViewContainer.b("3003")
        set(value) { nativeAdViewContainer.a(value,"3003") }

    final var starRatingView: View?
        get() = nativeAdViewContainer.b("3009")
        set(value) { nativeAdViewContainer.a(value,"3009") }

}
