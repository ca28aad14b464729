/*
 * Suspend body that writes one dictated text to the database and then publishes it to the view
 * model.
 */
package unnamed

import com.galtanex.recordaudio.AppClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves file into voice_to_text (name and text, bound values) off the main thread, then adds it to
 * the view model's savedFiles (ActionLambda's save of a dictated text, kind 0).
 */
class SaveFileAction(
    private val viewModel: RecordingTimerViewModel,
    private val file: SavedTextFile,
    continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val component = ComponentLookup.getAppComponent(AppClass.appContext) as AppComponent
        withContext(Dispatchers.IO) {
            // The arguments are bound, so quotes or other SQL characters in the name or text need
            // no escaping.
            component.databaseProvider.get().openHelper.writableDatabase.execSQL(
                "INSERT INTO voice_to_text (_mItemName, _mItemPath, _speechText) VALUES (?, ?, ?)",
                arrayOf<Any?>(file.fileName, "", file.text)
            )
        }
        // This runs back on the caller's dispatcher after the insert, and only if the insert did
        // not throw. The + builds a new collection, so observers of savedFiles see a changed
        // value.
        viewModel.savedFiles.value = viewModel.savedFiles.value + file
    }
}
