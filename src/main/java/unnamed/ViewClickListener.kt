/*
 * For kind 0, binding must be a LanguageBinding or the cast throws; other kinds do nothing, and
 * target is never read.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.databinding.LanguageBinding

/** A click on a binding's view, picked by kind. Kind 0: the language search's clear icon empties the search. */
class ViewClickListener(val binding: Any?, val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (binding as LanguageBinding).searchEditText.setText("")
        }
    }
}
