package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Class that manages trash data refreshing: it loads trash items, takes their flag from the
 * repository entry with the same path and publishes the result through a state flow.
 *
 * @param repository Repository used to look up stored items by path.
 */
public class TrashDataRefresher(val repository: AdSdkManager) : BaseViewModel<List<RecordingItem>>() {

    // Data holder instance to fetch recordings from storage
    val dataSource: SharedCodecUtils = SharedCodecUtils(22)

    // State flow for holding trash data
    val trashState: MutableStateFlow<List<RecordingItem>> = MutableStateFlow(emptyList())

    // Flow of trash data
    val trashFlow: StateFlow<List<RecordingItem>> = trashState.asStateFlow()

    /**
     * Reloads trash data, but only when the background check for [path] returns true.
     *
     * @param context Application context.
     * @param path The path used for the check and for loading.
     */
    suspend fun reloadTrashItems(context: ActivityContext, path: String) {
        // The check runs on the IO dispatcher. A false result returns early and leaves trashState
        // as it was.
        val result = CoroutineLauncher.async(CoroutineScope(Dispatchers.IO), null, null, { fileDeleteCoroutine(1, path) }, 3)
        if (!(result.await() as Boolean)) {
            return
        }
        val trashData = suspendCoroutineUninterceptedOrReturn<List<RecordingItem>> { SharedCodecUtils.fetchAsync(context, path, it) }
        // Capacity is the collection size when it is known, otherwise 10.
        val list = ArrayList<RecordingItem>(trashData.size)
        trashData.forEach { item ->
            val itemUpdated = RecordingItem.copyWith(item, try {
                // A missing entry or a failed lookup counts as unmarked, so one bad item does not
                // stop the whole reload.
                repository.findByPath(item.path)?.isFav ?: false
            } catch (e: Exception) {
                false
            }, 24575)
            list.add(itemUpdated)
        }
        // Publishes a separate copy, so later changes to list do not reach the state.
        val trashList = ArrayList(list)
        trashState.value = trashList
    }

    /**
     * Loads trash data and updates the state flow.
     *
     * @param context Application context.
     * @param path The path used for loading.
     */
    suspend fun refreshTrashData(context: ActivityContext, path: String) {
        // Unlike reloadTrashItems, this skips the background check and always publishes, even an
        // empty list.
        val list = suspendCoroutineUninterceptedOrReturn<List<RecordingItem>> { SharedCodecUtils.fetchAsync(context, path, it) }
        val recordings = ArrayList<RecordingItem>(list.size)
        list.forEach {
            recordings.add(
                RecordingItem.copyWith(
                    it,
                    try {
                        // A missing entry or a failed lookup counts as unmarked, as in
                        // reloadTrashItems.
                        repository.findByPath(it.path)?.isFav ?: false
                    } catch (e: Exception) {
                        false
                    },
                    24575
                )
            )
        }
        Log.d("cvv", "refreshTrashData: $recordings")
        val trashData = ArrayList(recordings)
        trashState.value = trashData

    }
}
