/*
 * Reads the external files folder on the calling dispatcher. It then switches to the main thread
 * to grow the folders list, tell the spinner's adapter to re-read it, and install the selection
 * listener. The list is changed only on the main thread, immediately before the data-set change.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.AdapterView
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The save sheet's playlist step, run off the main thread by MediaUtils.launchWithScope: adds the
 * user's own playlist folders (those in the app's external files folder, other than the private,
 * trash and working folders) after the four fixed ones, then on the main thread listens to the
 * spinner so holder.value always names the chosen playlist (the save listener refuses an empty
 * one). The Int is the decompiled kind marker.
 */
class FolderSelectListener(
    private val folders: ArrayList<String>,
    private val binding: SaveDialogBinding,
    private val context: Context,
    private val preferences: PreferenceStore,
    private val holder: DataHolder,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Folder names the app uses for itself, kept out of the playlist choice.
        val hidden = setOf("Playlist Private Folder", "TrashFolder", "PublicTrashFolder", "PrivateTrashFolder", "TempVoiceToText")
        // A missing external folder adds no names. Names already in folders are skipped so that
        // none is listed twice, and the rest are sorted by name.
        val own = context.getExternalFilesDir(null)?.listFiles()
            ?.filter { it.isDirectory && it.name !in hidden && it.name !in folders }
            ?.map { it.name }?.sorted() ?: emptyList()
        withContext(Dispatchers.Main) {
            folders.addAll(own)
            val spinner = binding.folderSpinner
            (spinner.adapter as? android.widget.ArrayAdapter<*>)?.notifyDataSetChanged()
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // position indexes folders directly, so the list and the adapter must stay in
                    // step.
                    holder.value = folders[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // An empty value marks that nothing is chosen.
                    holder.value = ""
                }
            }
            // selectedItemPosition is -1 when nothing is selected, and the coercion then takes the
            // first folder.
            if (folders.isNotEmpty()) holder.value = folders[spinner.selectedItemPosition.coerceAtLeast(0)]
        }
    }
}
