package unnamed

import android.widget.ProgressBar
import android.widget.TextView

/** The "ad loading" strip inside an ad row: a spinner and its label. kind is the binder's slot. */
class LoadingViewBinding(val kind: Int, val pbLoading: ProgressBar, val tvaa: TextView)
