/*
 * Finds a recording row's views once, at inflation, and keeps them as fields, so the adapter can
 * bind rows without repeating the lookups. Only the favourite icon is searched for again on each
 * access.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.R

/**
 * Views of one recording row (list_item_private_files): name, duration, date, size, speed, the
 * inline player's position and seek bar, and the play, options and select icons. The parameters
 * follow the order RecordingsAdapter2 passes them in.
 */
class RecordingItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val exeDuration: TextView,
    @JvmField val exePosition: TextView,
    @JvmField val exeProgressPlaceholder: SeekBar,
    @JvmField val ivDotsList: ImageView,
    @JvmField val ivPlaySpeaking: ImageView,
    @JvmField val ivSelectList: ImageView,
    @JvmField val tvDateList: TextView,
    @JvmField val tvDurationList: TextView,
    @JvmField val tvPlayBackSpeed: TextView,
    @JvmField val tvRecNameList: TextView,
    @JvmField val tvSizeList: TextView
) {
    companion object {
        /** Inflates the row without attaching it; RecyclerView attaches it itself. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): RecordingItemBinding {
            // attachToRoot is false because RecyclerView attaches the row itself. The cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout. Each id must
            // exist in the layout, or the null it yields fails the constructor's non-null
            // parameter.
            val view = inflater.inflate(R.layout.list_item_private_files, parent, false)
            return RecordingItemBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.exe_duration),
                view.findViewById(R.id.exe_position),
                view.findViewById(R.id.exe_progress_placeholder),
                view.findViewById(R.id.ivDotsList),
                view.findViewById(R.id.ivPlaySpeaking),
                view.findViewById(R.id.ivSelectList),
                view.findViewById(R.id.tvDateList),
                view.findViewById(R.id.tvDurationList),
                view.findViewById(R.id.tvPlayBackSpeed),
                view.findViewById(R.id.tvRecNameList),
                view.findViewById(R.id.tvSizeList)
            )
        }
    }

    /** The row's favourite mark (ivFavList), under both names the row clicks read. */
    val favIcon: ImageView
        get() = root.findViewById(R.id.ivFavList)
    /**
     * Every read of favIcon or favouriteIcon searches the row's tree for ivFavList again and
     * returns that same view. A layout without that id fails in this getter.
     */
    val favouriteIcon: ImageView
        get() = favIcon
}
