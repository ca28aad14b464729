package unnamed

import android.util.Log

/**
 * Class that manages trash data refreshing: it loads trash items, takes their flag from the
 * repository entry with the same path and publishes the result through a state flow.
 *
 * @param repository Repository used to look up stored items by path.
 */
public class TrashDataRefresher(val repository: FileRepository) : BaseViewModel() {

    // Data holder instance to fetch recordings from storage
    val dataSource: SharedCodecUtils = SharedCodecUtils(22)

    // State flow for holding trash data
    val trashState: StateFlowFactory = StateFlowBuilder.create(EmptyItems.instance)

    // Flow of trash data
    val trashFlow: ElapsedTimeFlow = ElapsedTimeFlow(trashState)

    /**
     * Reloads trash data, but only when the background check for [path] returns true.
     *
     * @param context Application context.
     * @param path The path used for the check and for loading.
     */
    suspend fun reloadTrashItems(context: ActivityContext, path: String) {
        // The check runs on the IO dispatcher. A false result returns early and leaves trashState
        // as it was.
        val result = CoroutineLauncher.async(CoroutineScopes.of(IoDispatcher.shared), null, FileDeleteCoroutine(path, 1, null), 3)
        if (!(result.await() as Boolean)) {
            return
        }
        val trashData = SharedCodecUtils.loadTrashItems(context, path)
        // Capacity is the collection size when it is known, otherwise 10.
        val list = ArrayList<RecordingItem>(CollectionSizes.sizeOrDefault(trashData, 10))
        trashData.forEach { item ->
            val itemUpdated = RecordingItem.copyWith(item, try {
                // A missing entry or a failed lookup counts as unmarked, so one bad item does not
                // stop the whole reload.
                repository.findByPath(item.path)?.isMarked ?: false
            } catch (e: Exception) {
                false
            }, 24575)
            list.add(itemUpdated)
        }
        // Publishes a separate copy, so later changes to list do not reach the state.
        val trashList = ArrayList(list)
        trashState.updateState(null, trashList)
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
        val list = SharedCodecUtils.loadTrashItems(context, path)
        val recordings = ArrayList<RecordingItem>(CollectionSizes.sizeOrDefault(list, 10))
        list.forEach {
            recordings.add(
                RecordingItem.copyWith(
                    it,
                    try {
                        // A missing entry or a failed lookup counts as unmarked, as in
                        // reloadTrashItems.
                        repository.findByPath(it.path)?.isMarked ?: false
                    } catch (e: Exception) {
                        false
                    },
                    24575
                )
            )
        }
        Log.d("cvv", "refreshTrashData: $recordings")
        val trashData = ArrayList(recordings)
        trashState.updateState(null, trashData)

    }
}
