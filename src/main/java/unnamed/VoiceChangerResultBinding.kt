/*
 * Holds the result screen's views, built either by inflating the layout or by binding a view that
 * is already inflated. bind looks up each id in a fixed order and stops at the first one that is
 * missing. A layout that drops or renames one of these ids therefore fails when the screen is
 * created, not at first use. The size and date lines are looked up on every read instead.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.R

/**
 * Views of the voice changer's result (activity_voice_changer_result): the saved file's name, its
 * player (play button "pins", seek bar "seeker", position and length) and the share, rename
 * ("editVoice") and delete ("trashSound") actions. The progress updates read the seek bar as
 * seekBar.
 */
class VoiceChangerResultBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val fileName: TextView,
    @JvmField val pins: ImageView,
    @JvmField val seeker: SeekBar,
    @JvmField val timeText: TextView,
    @JvmField val totalTime: TextView,
    @JvmField val shareSound: ImageView,
    @JvmField val editVoice: ImageView,
    @JvmField val trashSound: ImageView,
    @JvmField val bannerContainer: RelativeLayout
) {
    /**
     * seekBar is an alias of seeker, so both names return the same SeekBar.
     */
    val seekBar: SeekBar get() = seeker

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VoiceChangerResultBinding {
            // The layout is inflated with no parent and not attached, so the caller still has to
            // add the root, for example as the content view.
            val view = inflater.inflate(R.layout.activity_voice_changer_result, null, false)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): VoiceChangerResultBinding {
            // missingId always holds the id being looked up, so after an early exit it names the
            // absent view. For example, if vcrSeeker is missing, the block exits right after
            // vcrPlay was found and the message names vcrSeeker.
            var missingId = R.id.vcrBack
            run {
                val backButton = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.vcrFileName
                val fileName = ViewFinder.findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = R.id.vcrPlay
                val pins = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.vcrSeeker
                val seeker = ViewFinder.findChildViewById<SeekBar>(missingId, view) ?: return@run
                missingId = R.id.vcrPosition
                val timeText = ViewFinder.findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = R.id.vcrDuration
                val totalTime = ViewFinder.findChildViewById<TextView>(missingId, view) ?: return@run
                missingId = R.id.vcrShare
                val shareSound = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.vcrRename
                val editVoice = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.vcrDelete
                val trashSound = ViewFinder.findChildViewById<ImageView>(missingId, view) ?: return@run
                missingId = R.id.vcrBanner
                val banner = ViewFinder.findChildViewById<RelativeLayout>(missingId, view) ?: return@run
                // The root must be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                return VoiceChangerResultBinding(
                    view as ConstraintLayout, backButton, fileName, pins, seeker, timeText, totalTime,
                    shareSound, editVoice, trashSound, banner
                )
            }
            // This line is reached only when a lookup returned null, because the success path
            // returns from inside run.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /** The saved file's size and date lines, filled by RecordingTaskCoroutine kind 6. */
    val sizeText: TextView get() = root.findViewById(R.id.vcrSize)
    /**
     * Like sizeText, this is read from root on each access and is not checked by bind.
     */
    val dateText: TextView get() = root.findViewById(R.id.vcrDate)
}
