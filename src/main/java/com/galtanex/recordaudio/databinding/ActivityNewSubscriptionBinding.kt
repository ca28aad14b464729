/*
 * Inflates activity_new_subscription and gathers its six named views into one object whose fields
 * a screen reads directly. The single inflate method is the only way in: it creates the view tree
 * without a parent and looks up each child by id from that root.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtanex.recordaudio.R

/**
 * Views of activity_new_subscription, the weekly paywall: close cross, price, the two offer
 * lines DispatchRunnable case 22 fills (third: the price line, fourth: the button text), the
 * subscribe button and the terms link.
 */
class ActivityNewSubscriptionBinding(
    @JvmField val root: View,
    @JvmField val ivSubsCross: ImageView,
    @JvmField val tvPrice: TextView,
    @JvmField val third: TextView,
    @JvmField val fourth: TextView,
    @JvmField val subscribeButton: TextView,
    @JvmField val tvTermsLinks: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNewSubscriptionBinding {
            // With no parent, LayoutInflater drops the root element's layout_ attributes, so
            // whatever container later receives root decides its size.
            val view = inflater.inflate(R.layout.activity_new_subscription, null, false)
            // Arguments follow constructor order. A missing id yields null, which Kotlin's
            // non-null parameter check rejects with an exception while the object is built.
            return ActivityNewSubscriptionBinding(
                view,
                view.findViewById(R.id.ivSubsCross),
                view.findViewById(R.id.tvPrice),
                view.findViewById(R.id.third),
                view.findViewById(R.id.fourth),
                view.findViewById(R.id.subscribeButton),
                view.findViewById(R.id.tvTermsLinks)
            )
        }
    }
}
