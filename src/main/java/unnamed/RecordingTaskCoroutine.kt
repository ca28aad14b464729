/*
 * Runs one of several jobs as a one-argument suspend function. The constructor that was used fixes
 * a type code and fills up to three untyped slots, and invoke dispatches on that code. The jobs
 * are: importing recordings on the IO dispatcher; finishing the text-to-voice and voice-changer
 * screens by stopping playback, copying the output and deleting the source; scanning a trash
 * folder in parallel; syncing database triggers under two locks; filling the voice-changer result
 * screen; collecting constraint updates; and starting a background worker. Each branch casts its
 * slots with `as`, so a caller that passes the wrong object types gets an exception at run time.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.format.DateFormat
import android.text.format.Formatter
import android.util.Log
import android.view.View
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity
import com.galtanex.recordaudio.activities.VoiceChangerActivity
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity
import com.galtanex.recordaudio.ttv.TextToVoiceActivity
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import com.google.gson.Gson
import io.microshow.aisound.AiSound
import java.io.File
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * One suspend block whose work is picked by [type]; the captured values live in
 * [payload], [host] and [activity].
 */
class RecordingTaskCoroutine : suspend (Any?) -> Any? {
    /**
     * Set once by the constructor. Any value outside 0 to 7 falls through to startWork.
     */
    val type: Int
    /**
     * What this slot holds depends on the branch: a binding, an activity, a work spec or a worker.
     */
    var host: Any? = null
    val activity: Any?
    var payload: Any? = null

    constructor(binding: TextToVoiceBinding, activity: TextToVoiceActivity, audioPath: String) {
        type = 1
        host = binding
        this.activity = activity
        payload = audioPath
    }

    /**
     * The activity goes into host and the binding into the activity slot, the reverse of the
     * text-to-voice constructor. setupVoiceChangerResult reads the slots in this order.
     */
    constructor(activity: VoiceChangerResultActivity, binding: VoiceChangerResultBinding) {
        type = 6
        host = activity
        this.activity = binding
    }

    /**
     * Leaves host and payload null, so it only fits branches that read just the activity slot,
     * such as 2 and 5, or branch 4, which also reads the receiver.
     */
    constructor(activity: Any?, type: Int) {
        this.type = type
        this.activity = activity
    }

    /**
     * The general form, for branches that read all three slots, such as 0, 7 and the default.
     */
    constructor(payload: Any?, host: Any?, activity: Any?, type: Int) {
        this.type = type
        this.payload = payload
        this.host = host
        this.activity = activity
    }

    constructor(trashKey: String, context: Context) {
        type = 3
        payload = trashKey
        activity = context
    }

    /**
     * Only branch 4 uses the receiver, which it treats as a DbConnection. The Unit-returning
     * branches yield Unit, loadTrashItems yields the list, and startWork yields the worker's
     * awaited result.
     */
    override suspend fun invoke(receiver: Any?): Any? =
        when (type) {
            0 -> importRecordings()
            1 -> finishTextToVoice()
            2 -> finishTextToVoiceResult()
            3 -> loadTrashItems()
            4 -> syncTriggers(receiver as DbConnection)
            5 -> finishVoiceChanger()
            6 -> setupVoiceChangerResult()
            7 -> collectConstraints()
            else -> startWork()
        }

    private suspend fun importRecordings() {
        val path = payload as String
        val importActivity = host as ShowImportedRecordingsActivity
        val callback = activity as ActivityCallback2
        // The work is handed to RecordingIoTask with code 4 and run on the IO dispatcher, and this
        // branch waits until it finishes.
        withContext(Dispatchers.IO, RecordingIoTask(path, importActivity, callback, null, 4))
    }

    private suspend fun finishTextToVoice() {
        val binding = host as TextToVoiceBinding
        val activity = activity as TextToVoiceActivity
        val outputPath = payload as String
        // The loading view stays visible for this fixed five-second wait, so the result screen
        // opens no sooner than that.
        delay(5000)
        binding.loadingView.visibility = View.GONE
        activity.setButtonEnabled(false)
        val intent = Intent(activity.activityContext, TextToVoiceResultActivity::class.java)
        intent.putExtra("audio_path", outputPath)
        intent.putExtra("text", binding.inputText.text.toString())
        // The effect extra is added only when an effect is selected. It is sent as Gson JSON.
        activity.selectedEffect?.let { effectItem ->
            intent.putExtra("effect_data", Gson().toJson(effectItem))
        }
        activity.startActivity(intent)
    }

    private suspend fun finishTextToVoiceResult() {
        val activity = activity as TextToVoiceResultActivity

        delay(200)

        try {
            // Errors while stopping effects and playback are swallowed, so the save below still
            // runs. The delays before and after this call frame it.
            AiSound.removeAllEffect()
            AiSound.stopSoundAsync()
        } catch (e: Exception) {
        }

        delay(1000)

        val sourceFile = File(activity.audioPath)
        val outputDir = TextToVoiceResultActivity.outputDirectory
        // The millisecond timestamp makes each name unique unless two saves land in the same
        // millisecond.
        val fileName = "VoiceChanger_Text2Voice_${System.currentTimeMillis()}.mp3"
        val outputFile = File(outputDir, fileName)

        // Copy the recording and wait until the copy is done
        val copyJob = FileUtils.copyFileDeferred(sourceFile, outputFile)
        copyJob.join()

        // The && short-circuits, so the source is deleted only when the copy was not cancelled.
        // The main-thread callback runs only after the deletion succeeds.
        val deleted = !copyJob.isCancelled && sourceFile.delete()
        if (deleted) {
            withContext(Dispatchers.Main, EffectLambda(outputFile, activity, null, 5))
        }
    }

    private suspend fun loadTrashItems(): List<Any> {
        val key = payload as String

        // Both the public key and any unknown key map to tempPath. Only the private key maps to
        // parentPath.
        var folder = if (key == MediaUtils.PUBLIC_TRASH_FOLDER) {
            MediaUtils.tempPath
        } else if (key == MediaUtils.PRIVATE_TRASH_FOLDER) {
            MediaUtils.parentPath
        } else {
            MediaUtils.tempPath
        }
        Log.d("cvv", "getTrashItems: $folder")

        val root = File(folder)
        // Get items from file system
        val files = root.listFiles() ?: return emptyList()
        val context = activity as Context

        val trashItems = ArrayList<Deferred<Any?>>()
        // The lambda adds one Deferred per entry to trashItems. coroutineScope returns only after
        // all its children finish, then awaitAll gathers the results and nulls are dropped.
        coroutineScope(DirectoryScanLambda(files, trashItems, root, context, null))

        return trashItems.awaitAll().filterNotNull()
    }

    /**
     * Works out which tables changed their observed state and, if any did, updates
     * their triggers inside an immediate transaction.
     */
    private suspend fun syncTriggers(connection: DbConnection) {
        // A connection already inside a transaction is left alone, so no sync is nested inside
        // another transaction.
        if (connection.isInTransaction()) {
            return
        }
        val tracker = activity as TriggerTracker
        val tables = tracker.observedTables
        val syncLock = tables.syncLock
        // The lock order is syncLock, then stateLock. stateLock is released before the transaction
        // runs, while syncLock keeps any other sync out until the triggers are written.
        syncLock.lock()
        try {
            tables.isSyncing = true
            val stateLock = tables.stateLock
            stateLock.lock()
            val ops: Array<TableSyncOp>? = try {
                if (tables.needsSync) {
                    // The flag is cleared before the states are compared, so a change arriving
                    // later sets it again. For example, counts [2,0,1] against states
                    // [false,false,true] give [ADD,NO_OP,NO_OP], and the states become
                    // [true,false,true].
                    tables.needsSync = false
                    val length = tables.observerCounts.size
                    var changed = false
                    val result = Array(length) { i ->
                        val observed = tables.observerCounts[i] > 0L
                        val states = tables.observedStates
                        if (observed != states[i]) {
                            states[i] = observed
                            changed = true
                            if (observed) TableSyncOp.ADD else TableSyncOp.REMOVE
                        } else {
                            TableSyncOp.NO_OP
                        }
                    }
                    // When nothing changed the result is null, so no transaction is opened.
                    if (changed) result else null
                } else {
                    null
                }
            } finally {
                stateLock.unlock()
            }
            try {
                if (ops != null && ops.isNotEmpty()) {
                    connection.runTransaction(
                        TransactionMode.IMMEDIATE,
                        SyncTriggersBlock(ops, tracker, connection, null)
                    )
                }
            } finally {
                // This runs in finally, so isSyncing is cleared even if the transaction throws.
                tables.isSyncing = false
            }
        } finally {
            syncLock.unlock()
        }
    }

    private suspend fun finishVoiceChanger() {
        val activity = activity as VoiceChangerActivity

        delay(200)

        try {
            AiSound.removeAllEffect()
            AiSound.stopSoundAsync()
        } catch (e: Exception) {
        }

        delay(1000)

        val sourceFile = File(activity.recordingFilePath)
        val outputDir = VoiceChangerActivity.getOutputDirectory()
        val fileName = "VoiceChanger_${activity.voiceSource}_${System.currentTimeMillis()}.mp3"
        val outputFile = File(outputDir, fileName)

        // Copy the recording and wait until the copy is done
        val copyJob = FileUtils.copyFileDeferred(sourceFile, outputFile)
        copyJob.join()

        val deleted = !copyJob.isCancelled && sourceFile.delete()
        if (deleted) {
            // The argument order and the code (9) differ from the text-to-voice call, and
            // EffectLambda picks its work by that code.
            withContext(Dispatchers.Main, EffectLambda(activity, outputFile, null, 9))
        }
    }

    private suspend fun setupVoiceChangerResult() {
        val binding = (activity as VoiceChangerResultBinding)
        val activity = host as VoiceChangerResultActivity
        try {
            // If playback fails to start, the error is ignored. The seek bar's max is set again
            // below from the item's duration.
            AiSound.playSound(activity.outputFilePath, true)
            binding.seekBar.setMax(AiSound.totalDuration())
        } catch (e: Exception) {
        }
        binding.pins.setImageResource(R.drawable.ic_pause_b)
        // runnablePlayer1 is scheduled 200 ms ahead, and this branch waits the same 200 ms before
        // building the item.
        activity.handler.postDelayed(activity.runnablePlayer1, 200)

        delay(200)
        var file = activity.outputFile
        var item: RecordingItem? = null
        try {

            // A file without a parent throws here. The catch leaves item null, which sends control
            // to initViews.
            val folder = file.parentFile.name
            val parent = file.parentFile.absolutePath

            // The item is built straight from the output file. The duration comes from AiSound,
            // and the date and time from lastModified.
            item = RecordingItem(
                id = 0,
                dirFileName = folder,
                dirPath = parent,
                dirFilesCount = 1,
                displayName = file.name,
                path = file.absolutePath,
                fileSize = file.length(),
                formattedFileSize = Formatter.formatFileSize(activity.activityContext, file.length()),
                modified = file.lastModified(),
                formattedDate = DateFormat.format(
                    "dd/MM/yyyy",
                    Date(file.lastModified())
                ).toString(),
                formattedTime = DateFormat.format(
                    "hh:mm a",
                    Date(file.lastModified())
                ).toString(),
                duration = AiSound.totalDuration().toLong(),
                formattedDuration = FileUtils.formatMinutesSeconds(AiSound.totalDuration().toLong()),
                isFav = true,
                filesCount = "0"
            ).apply {
                isFavourite = true
                isMarked = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.currentItem = item
        activity.currentItem?.let { item ->
            binding.fileName.setText(item.name)
            binding.timeText.setText(item.formattedDuration)
            binding.totalTime.setText(item.formattedDuration)
            binding.sizeText.setText(Formatter.formatFileSize(activity.activityContext, item.fileSize))
            binding.dateText.setText(
                DateFormat.format(
                    "dd/MM/yyyy",
                    Date(item.modified)

                ).toString()
            )
            binding.seekBar.setMax(item.duration.toInt())
        } ?: run {
            // Runs only when no item could be built.
            activity.initViews()
        }

        MediaUtils.setThumbBlend(binding.seekBar)
        // The thumb is tinted with blendColor using SRC_ATOP, which keeps the thumb's own shape.
        binding.seekBar.thumb.colorFilter = PorterDuffColorFilter(
            MediaUtils.blendColor,
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private suspend fun collectConstraints() {

        val spec = host as WorkSpecRecord
        val tracker = payload as ConstraintsTracker
        val listener = activity as ConstraintsListener

        // collect suspends for as long as the tracker's flow keeps emitting, and each value goes
        // to a ConstraintsCollector built with code 5, the listener and the spec.
        tracker.track(spec).collect(ConstraintsCollector(5, listener, spec))
    }


    private suspend fun startWork(): Any? {
        val worker = host as BackgroundWorker
        val runner = payload as WorkRunner
        val spec = runner.workSpec
        val context = runner.context
        val foregroundHandler = activity as ForegroundHandler
        val taskExecutor = runner.taskExecutor

        // Expedited work on older platforms is set up on the main executor first
        if (spec.expedited && Build.VERSION.SDK_INT < 31) {
            val mainExecutor = taskExecutor.mainExecutor as MainThreadExecutor
            // The setup runs on the main executor wrapped as a dispatcher, and startWork waits for
            // it before the worker starts.
            withContext(
                mainExecutor.asCoroutineDispatcher(),
                ForegroundSetupTask(worker, spec, foregroundHandler, context, null, 21)
            )
        }

        WorkLogger.get().debug(CoroutineJob.TAG, "Starting work for " + spec.workerClassName)
        val future = worker.startWork()
        // awaitResult suspends until the worker's future completes and returns its result.
        return CoroutineJob.awaitResult(future, worker)
    }

}
