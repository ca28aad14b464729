/*
 * Holds the feedback screen's views for its click handlers.
 */
package unnamed

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * View binding of activity_feedback: the back arrow, the cancel and submit buttons and the box the
 * user types the issue into. The last argument is the decompiler's default-mask and is unused.
 */
class ActivityFeedbackBinding(
    val root: LinearLayout,
    val backArrowImageView: ImageView,
    val cancelButton: TextView,
    val submitButton: TextView,
    val suggestionsEditText: EditText,
    mask: Int
) {
    /** The issue box, under the names the click handlers read it by. */
    val inputView: EditText get() = suggestionsEditText
    /**
     * inputView and messageInput return the same EditText, so the typed issue reads the same
     * through either name.
     */
    val messageInput: EditText get() = suggestionsEditText
}
