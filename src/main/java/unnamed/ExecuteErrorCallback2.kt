/*
 * Fills the move-to-folder spinner from a list of names on the UI thread, building a new adapter
 * on every load.
 */
package unnamed

import android.app.Activity
import android.widget.ArrayAdapter
import com.galtanex.recordaudio.R

/**
 * Receives the folder names that InternalStoragePathsProvider found for the move-to-folder sheet
 * (kind 0: private folders, 1: public folders, 2: public folders from a playlist, 3: private
 * folders from a playlist) and puts them in the sheet's spinner. The shared list gets the names
 * followed by the "add" entry, which the spinner listener treats as "new folder"; the spinner is
 * filled on the UI thread.
 */
class ExecuteErrorCallback2(
    private val inputFields: ArrayList<Any>,
    @JvmField val activity: Activity,
    private val preferenceHelper: PreferenceStore,
    private val binding: RenameDialogBinding,
    private val kind: Int
) {
    fun onLoaded(names: List<String>) {
        activity.runOnUiThread {
            // The shared list is cleared and refilled in place, so every holder of inputFields
            // sees the new names. Duplicates are kept as given.
            inputFields.clear()
            inputFields.addAll(names)
            // The add entry always comes last, so its index is names.size. For example, [A, B]
            // gives [A, B, add], and an empty result leaves only add at index 0.
            inputFields.add(activity.getString(R.string.add_text))
            val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, inputFields)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // A new adapter resets the spinner to its first entry. Without a spinner in the
            // binding, nothing is shown.
            binding.spinner?.adapter = adapter
        }
    }
}
