/*
 * Inflates activity_exit_inter and binds the background view, Lottie animation view, waves image
 * and two texts. Nothing is played or set here; the class only locates views.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.galtanex.recordaudio.R

/** Views of activity_exit_inter that ExitInterActivity binds: background, thank-you animation, waves, title and subtitle. */
class ExitInterBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val backgroundView: View,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val wavesImage: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExitInterBinding {
            // The root is cast to FrameLayout before any lookup, so a different root type fails
            // immediately.
            val view = inflater.inflate(R.layout.activity_exit_inter, null, false) as FrameLayout
            // The child ids carry an exit prefix, and each is matched positionally to a
            // constructor parameter.
            return ExitInterBinding(
                view, view.findViewById(R.id.exitBackgroundView), view.findViewById(R.id.exitAnimationView),
                view.findViewById(R.id.exitWavesImage), view.findViewById(R.id.exitTitleText), view.findViewById(R.id.exitSubtitleText)
            )
        }
    }
}
