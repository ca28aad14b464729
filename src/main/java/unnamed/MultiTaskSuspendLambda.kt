/*
 * Runs one of three background jobs picked by kind, each casting the three captured values to the
 * types that job needs. A kind paired with the wrong values fails with ClassCastException at the
 * cast, and any kind other than 10, 14 or 24 does nothing.
 */
package unnamed

import android.app.Activity
import android.os.BatteryManager
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A coroutine body whose kind picks the work; first to third are its captured values and the
 * continuation argument of the decompiled constructor is not used.
 * 14: the set-as sheet's select button before Q (DialogActionListener), off the main thread:
 * first is the ringtone type holder, second the recording, third the activity.
 * 24: the private folder's files screen loads its folder off the main thread: first is the
 * activity, second the folder path, third the action that shows the result on the main thread.
 * 10: the recorder tab's battery change (AppBroadcastReceiver): first is the BatteryManager, read
 * on second (the background dispatcher), third hears the level on the main thread.
 */
class MultiTaskSuspendLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    continuation: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> {
                val type = first as IntHolder
                val recordingItem = second as RecordingItem
                val activity = third as Activity
                // Runs in the caller's coroutine context; the holder's value picks which ringtone
                // slot the recording's file is set as.
                RingtoneUtils.setAsRingtone(File(recordingItem.path), type.value, activity)
            }
            10 -> {
                // Only the battery read moves to the passed dispatcher. BATTERY_PROPERTY_CAPACITY
                // is the remaining charge as a whole percentage, for example 57, and that number
                // is what the main-thread callback receives.
                val level = withContext(second as CoroutineDispatcher) {
                    (first as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                }
                withContext(Dispatchers.Main) { (third as (Any?) -> Any?).invoke(level) }
            }
            24 -> {
                val activity = first as NewPrivateFolderFilesActivity
                val folderPath = second as String
                val onLoaded = third as Runnable
                // collectFiles runs in the calling coroutine's context, and onLoaded runs on the
                // main thread only after collectFiles has returned.
                activity.collectFiles(File(folderPath))
                withContext(Dispatchers.Main) { onLoaded.run() }
            }
        }
    }
}
