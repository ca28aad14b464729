/*
 * Bundles the voice changer screen's views. All of them are passed in at construction and never
 * reassigned, so every field is ready as soon as the object exists. The getters below are extra
 * names for the same views, not separate views.
 */
package unnamed

import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the voice changer (activity_voice_changer): the player row, the effect grid, the save
 * button and its saving overlay. The playback helpers read the seek bar as seekBar/seekBarView,
 * the duration text as durationText and the play button as playButton.
 */
class ActivityVoiceChangerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnSaveChangedSound: Button,
    @JvmField val clSaving: ConstraintLayout,
    @JvmField val exeDuration: TextView,
    @JvmField val exePlay: ImageView,
    @JvmField val ivBackArrow: ImageView,
    @JvmField val ivHome: ImageView,
    @JvmField val next: ImageView,
    @JvmField val previous: ImageView,
    @JvmField val rvEffects: RecyclerView,
    @JvmField val sbEffectPlayer: SeekBar,
    @JvmField val volume: ImageView
) {
    /**
     * seekBar and seekBarView return the same SeekBar, so a listener or progress set through one
     * is seen through the other.
     */
    val seekBar: SeekBar get() = sbEffectPlayer
    val seekBarView: SeekBar get() = sbEffectPlayer
    val durationText: TextView get() = exeDuration
    val playButton: ImageView get() = exePlay
}
