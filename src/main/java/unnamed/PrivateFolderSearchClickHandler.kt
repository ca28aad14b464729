/*
 * Switches the older private-folder screen between its title row and its search row by visibility
 * alone, so kinds 2 and 6 must stay mirror images: what one hides, the other shows again.
 * CancelClickHandler ignores its kind and finishes the activity on any click.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.databinding.ActivityPrivateFolderBinding
import com.galtanex.recordaudio.BaseActivity

/**
 * The older private-folder screen's search bar: 2 (the search icon) opens the bar over the title
 * and shows the keyboard, 6 (the cancel icon) clears the text, closes the bar and the keyboard.
 */
class PrivateFolderSearchClickHandler(
    private val kind: Int,
    private val binding: ActivityPrivateFolderBinding,
    private val activity: BaseActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                binding.titleTextView.visibility = View.GONE
                binding.searchIcon.visibility = View.GONE
                binding.searchLayout.visibility = View.VISIBLE
                // Focus must come first, because the input method shows the keyboard for the
                // focused view; without focus, showSoftInput may have no effect.
                binding.searchEditText.requestFocus()
                (activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                    .showSoftInput(binding.searchEditText, 0)
            }
            6 -> {
                // The text is cleared before the bar hides, so the bar is empty the next time kind
                // 2 opens it.
                binding.searchEditText.setText("")
                binding.searchLayout.visibility = View.GONE
                binding.titleTextView.visibility = View.VISIBLE
                binding.searchIcon.visibility = View.VISIBLE
                MediaUtils.hideKeyboard(binding.searchEditText)
            }
        }
    }
}

/** Back on the older private-folder screen (kind 2): leaves the screen. */
class CancelClickHandler(private val kind: Int, private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
