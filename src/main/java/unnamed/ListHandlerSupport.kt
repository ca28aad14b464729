/*
 * Helpers for the recordings-list row handlers. They give one background lane for writing and
 * reading a recording's database rows, with the answer posted to the main thread, and
 * null-tolerant forms of the list listener and favourites calls. Writes and reads take the same
 * database and share the lane, so a read queued after writes sees their result.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What the row handlers of the recordings lists (RecordingActionListener, ItemActionHandler)
 * need around the list listener and the database rows of a deleted recording.
 */

/**
 * One background lane for the row writes of a deleted recording, so they run in the order the
 * handler asks for them (its recording row first, then its speech text and bookmarks).
 */
internal val recordingRowWrites = Dispatchers.IO.limitedParallelism(1)

/**
 * Looks the database up through the app component on every call rather than holding it, so each
 * write or read gets what the provider returns at that moment.
 */
internal fun recordingsDatabase(): SupportSQLiteDatabase =
    (ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent)
        .databaseProvider.get().openHelper.writableDatabase

/** Runs write on the row lane, then hands callback true on the main thread. */
internal fun writeRecordingRows(scope: CoroutineScope, callback: ((Any?) -> Any?)?, write: (SupportSQLiteDatabase) -> Unit) {
    scope.launch(recordingRowWrites) {
        write(recordingsDatabase())
        // callback hears true only after write returns; if write throws, the coroutine fails and
        // callback is never called.
        withContext(Dispatchers.Main) { callback?.invoke(true) }
    }
}

/**
 * The list listener drops item, then callback hears whether it did (true), for the handlers that
 * pass a callback of any result type. A list without a listener has nothing to drop.
 */
fun SelectionListener?.removeItem(e: RecordingItem, callback: (Any?) -> Any?) {
    // The lambda adapts the listener's callback to one taking Any?. On a null receiver callback is
    // never called, so callers must not wait for it.
    this?.removeItem(e) { callback(it) }
}

/** The private list's listener: removeItem under the name the private delete calls. */
fun SelectionListener.onItemRemoved(e: RecordingItem, callback: (Any?) -> Any?) = removeItem(e, callback)

/** The scope of a view model whose file does not import viewModelScope. */
internal val ViewModel.rowScope: CoroutineScope
    get() = viewModelScope

/** Reads with read on the row lane (after the writes asked for before it), then hands callback the answer on the main thread. */
internal fun <T> readRecordingRows(scope: CoroutineScope, read: (SupportSQLiteDatabase) -> T, callback: (T) -> Unit) {
    // read runs off the main thread and may block on the database; only its result crosses to the
    // main thread.
    scope.launch(recordingRowWrites) {
        val answer = read(recordingsDatabase())
        withContext(Dispatchers.Main) { callback(answer) }
    }
}

/**
 * The favourites view model of a list (itemActionListener, null until the screen hands it in)
 * under the names the favourite click uses; without one nothing is a favourite and nothing changes.
 */
fun FavouritesViewModel?.isInFavourites(path: String): Boolean = this?.isFavourite(path) ?: false

/**
 * On a null receiver no favourite is removed and nothing is reported.
 */
fun FavouritesViewModel?.removeFromFavourites(path: String) {
    this?.removeFavourite(path)
}

fun FavouritesViewModel?.addToFavourites(item: RecordingItem) {
    this?.addFavourite(item)
}

/** The continue-recording answer for a list whose listener may not be set yet; without one nobody hears it. */
fun SelectionListener?.onItemEvent(item: RecordingItem, startTime: Int, endTime: Int) {
    this?.onItemEvent(item, startTime, endTime)
}

/** Selection-mode answers for a list whose listener may not be set yet; without one nobody hears them. */
fun SelectionListener?.onSelectionCountChanged(count: Int) {
    this?.onSelectionCountChanged(count)
}

fun SelectionListener?.onAllSelectionChanged(all: Boolean) {
    this?.onAllSelectionChanged(all)
}

/** The drawer home's multi-select bar (llMulSelection) under the name a list row's long press checks (RecordingLongClickListener). */
val com.galtanex.recordaudio.databinding.MainContentBinding.selectionBar: android.view.View
    get() = llMulSelection
