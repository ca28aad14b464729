package unnamed

import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the playing screen (activity_new_playing). root and rootLayout are the same layout
 * root; exeProgressPlaceholder is the playback seek bar, exePosition and tvPlayingDuration show the
 * playback position, exeDuration the track length and tvSpeakText the recording's transcript.
 */
class PlayingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adsWidget: RelativeLayout,
    @JvmField val audioPlayerLayout: ConstraintLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val exeDuration: TextView,
    @JvmField val exePlay: ImageView,
    @JvmField val exePosition: TextView,
    @JvmField val exeProgressPlaceholder: SeekBar,
    @JvmField val fwd: ImageView,
    @JvmField val ivBack: ImageView,
    @JvmField val ivCopyText: ImageView,
    @JvmField val next: ImageView,
    @JvmField val previous: ImageView,
    @JvmField val rlBookmarks: RelativeLayout,
    @JvmField val rwd: ImageView,
    @JvmField val tvBackFiveSec: TextView,
    @JvmField val tvForwardFiveSec: TextView,
    @JvmField val tvPlayBackSpeed: TextView,
    @JvmField val tvPlayStatus: TextView,
    @JvmField val tvPlayingDuration: TextView,
    @JvmField val tvRecBookmarks: TextView,
    @JvmField val tvSongsList: TextView,
    @JvmField val tvSpeakText: EditText,
    @JvmField val tvSpeaker: TextView,
    @JvmField val tvToolbarTitle: TextView
)
