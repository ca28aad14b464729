/*
 * Inflates the player layout and collects the playback screen's views in one object: ad frames,
 * animation view, title and artist, favourite and share, the seek bar with its time texts, and the
 * transport and speed controls. The factory finds every child with findViewById on the inflated
 * root and passes them by position. The root stays private and is reached through getRoot.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import com.galtanex.recordaudio.R

/** Views of layout player that PlayingActivity binds: header, seek bar and times, controls, speed, ad frames. */
class PlayerBinding(
    private val rootView: View,
    @JvmField val adFrameBottom: android.widget.FrameLayout,
    @JvmField val adFrameMid: android.widget.FrameLayout,
    @JvmField val lottiePlayer: com.airbnb.lottie.LottieAnimationView,
    @JvmField val headerBar: android.view.View,
    @JvmField val songTitle: android.widget.TextView,
    @JvmField val artistText: android.widget.TextView,
    @JvmField val favoriteButton: android.widget.ImageView,
    @JvmField val shareButton: android.widget.ImageView,
    @JvmField val seekBar: android.widget.SeekBar,
    @JvmField val currentTimeText: android.widget.TextView,
    @JvmField val elapsedText: android.widget.TextView,
    @JvmField val totalTimeText: android.widget.TextView,
    @JvmField val controlsBar: android.view.View,
    @JvmField val speedButton: android.widget.ImageView,
    @JvmField val seekBackButton: android.widget.ImageView,
    @JvmField val previousButton: android.widget.ImageView,
    @JvmField val playPauseButton: android.widget.ImageView,
    @JvmField val nextButton: android.widget.ImageView,
    @JvmField val seekForwardButton: android.widget.ImageView,
    @JvmField val bottomBar: android.view.View,
    @JvmField val speedLabel: android.widget.TextView,
    @JvmField val speedArrow: android.widget.ImageView,
) {
    /**
     * Exposes the private root so the tree can be placed in a window or parent; the other views
     * are reachable as public fields.
     */
    fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PlayerBinding {
            // No parent is given, so the root gets no LayoutParams from its XML attributes until
            // it is added to a parent.
            val view = inflater.inflate(R.layout.player, null, false)
            // Each findViewById takes its type from the matching constructor parameter. Moving an
            // id to another slot changes which view that field holds, and throws
            // ClassCastException if the view types differ.
            return PlayerBinding(
                view,
                view.findViewById(R.id.adFrameBottom),
                view.findViewById(R.id.adFrameMid),
                view.findViewById(R.id.lottiePlayer),
                view.findViewById(R.id.headerBar),
                view.findViewById(R.id.songTitle),
                view.findViewById(R.id.artistText),
                view.findViewById(R.id.favoriteButton),
                view.findViewById(R.id.shareButton),
                view.findViewById(R.id.seekBar),
                view.findViewById(R.id.currentTimeText),
                view.findViewById(R.id.elapsedText),
                view.findViewById(R.id.totalTimeText),
                view.findViewById(R.id.controlsBar),
                view.findViewById(R.id.speedButton),
                view.findViewById(R.id.seekBackButton),
                view.findViewById(R.id.previousButton),
                view.findViewById(R.id.playPauseButton),
                view.findViewById(R.id.nextButton),
                view.findViewById(R.id.seekForwardButton),
                view.findViewById(R.id.bottomBar),
                view.findViewById(R.id.speedLabel),
                view.findViewById(R.id.speedArrow)
            )
        }
    }
}
