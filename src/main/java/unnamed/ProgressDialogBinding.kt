/*
 * Holds the progress dialog's views. As a TextResultCallback, it writes each text it hears into
 * progressText.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of progress_dialog: the spinner, the title and the percentage text. A work's progress
 * ("NN%", DispatchFunction1 cases 2 and 3) shows in the percentage text.
 */
class ProgressDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val container: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val title: MaterialTextView,
    @JvmField val progressText: TextView
) : TextResultCallback {
    override fun onTextResult(text: String) {
        // The text is shown exactly as given and, like any view update, must be set on the main
        // thread.
        progressText.text = text
    }
}
