package unnamed

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of fragment_favourite_voice_to_text_files that VoiceToTextFilesFragment keeps: the
 * "nothing found" block, the progress bar and the list.
 */
class TutorialBinding(val llNoFoundLayout: LinearLayout, val pb: ProgressBar, val rvPlaylists: RecyclerView)
