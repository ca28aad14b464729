/*
 * Starts a batch run over the activity's playlist adapter items, with the FileLoadLambda chosen by
 * the mode given at construction.
 */
package unnamed

import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import unnamed.ActivityNewPrivateFolderFilesBinding as FileItemModel

class FolderFilesLoadContinuation(
    private val activity: NewPrivateFolderFilesActivity,
    private val listener: ActivityContext,
    private val model: FileItemModel,
    private val mode: Int
){
    suspend fun load() {
        val list = activity.playlistAdapter.items
        // Modes 0 and 1 pass the mode through with the activity first; any other mode uses the
        // three-argument form with the model first.
        when(mode){
            0->  list.runCoroutineBatch(FileLoadLambda(activity,listener,model,0))
            1->  list.runCoroutineBatch(FileLoadLambda(activity,listener,model,1))
            else->  list.runCoroutineBatch(FileLoadLambda(model,listener,activity))
        }
    }
}
