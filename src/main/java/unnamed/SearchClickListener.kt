/*
 * Switches the drawer home into search mode: it hides the header and tabs, shows the search bar
 * and raises the keyboard.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.NewDrawerMainActivity
import com.galtanex.recordaudio.databinding.MainContentBinding

/** The drawer home's search icon (kind 1): the search bar replaces the header and tabs, with the keyboard up. */
class SearchClickListener(val content: MainContentBinding, val kind: Int, val activity: NewDrawerMainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MediaUtils.setViewVisible(content.clHeadNewMain, false)
        MediaUtils.setViewVisible(content.clTabNewMain, false)
        MediaUtils.setViewVisible(content.llSearch, true)
        // Focus comes first, so the keyboard opens for the search field rather than for whichever
        // view held focus.
        content.searchEditText.requestFocus()
        activity.searchHelper().showKeyboard(content.searchEditText)
    }
}
