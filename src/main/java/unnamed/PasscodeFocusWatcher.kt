package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.galtanex.recordaudio.activities.LanguageActivity
import com.galtanex.recordaudio.activities.MainActivityC
import com.galtanex.recordaudio.activities.NewDrawerMainActivity
import java.util.Locale

/**
 * A search field's watcher, picked by kind. Kind 0 (LanguageActivity): each change shows the
 * languages whose name contains the text (all of them for an empty search). Kind 1 (the homes'
 * search bars, NewDrawerMainActivity and MainActivityC): the text becomes the recordings' search
 * query (MediaUtils.searchQuery) and the recordings list is told to reload.
 */
class PasscodeFocusWatcher(val kind: Int, val target: Any?, val binding: Any?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val activity = target as LanguageActivity
                val query = s?.toString().orEmpty().lowercase(Locale.ROOT)
                val all = FileUtils.buildLanguageList(activity)
                val shown = if (query.isEmpty()) all else ArrayList(all.filter { it.langName.lowercase(Locale.ROOT).contains(query) })
                activity.getLanguageActivityAdapter().submitList(shown)
            }
            1 -> if (target is NewDrawerMainActivity || target is MainActivityC) {
                MediaUtils.searchQuery = s?.toString().orEmpty()
                MediaUtils.isSearching = MediaUtils.searchQuery.isNotEmpty()
                MediaUtils.recordingsRefresh.postValue(true)
            }
        }
    }
}
