/*
 * Copies one source file into a destination folder, then moves the app's per-file records
 * (favourites, speech-to-text entries, bookmarks and, in one mode, a backup entry) from the source
 * path to the copy. processFile builds the output File and picks one of three private routines by
 * variant; each routine writes its outcome into two small holder objects. Each routine tries
 * FileNameUtils.copyFile first and, if anything in that block throws, repeats the work with a raw
 * stream copy. The holders are then passed to a CopyFileContinuation, which runs on ioDispatcher
 * and reports through completionCallback.
 */
package unnamed

import android.app.Activity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.ExportCallback
import unnamed.ExportCallback as FolderExportCallback
import unnamed.ExportCallback as FolderFallbackCallback
import unnamed.ExportCallback as RecordingExportCallback
import unnamed.ExportCallback as RecordingFallbackCallback
import unnamed.RecordingsAdapter2
import unnamed.RecordingsAdapter2 as FolderRecordingsAdapter

/**
 * keepOriginal picks the output naming, keepProcessing picks between moving and dropping the
 * favourite record, and variant picks the routine; adapterObject must match the adapter type that
 * routine casts to.
 */
class ExportFileCoroutine(
    private val keepOriginal: Boolean,
    private val destinationFolder: File,
    private val sourceFile: File,
    private val parentActivity: Activity,
    private val adapterObject: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    private val keepProcessing: Boolean,
    private val ioDispatcher: CoroutineContext,
    private val completionCallback: FunctionThreeArgs,
    private val variant: Int,
) {
    /**
     * Suspends until the chosen routine, and the continuation it starts, have finished; none of
     * the shown routines return a value, so results reach callers only through completionCallback.
     */
    suspend fun processFile() {
        // Holds the error text shown to the continuation; it starts empty and is overwritten with
        // an exception message only when one is present.
        val processedFileName = DataHolder(0)
        processedFileName.message = ""

        // Success flag shared by reference with the continuation, so it sees whatever value the
        // routine set last.
        val operationSuccess = BooleanHolder(0)

        // Without keepOriginal the copy reuses the source name, so an existing file of that name
        // in the destination is the target; with keepOriginal the name is base name, underscore,
        // the millisecond clock and the extension, which makes repeat exports distinct.
        val outputFile = if (!keepOriginal) {
            // Same file name inside the destination folder
            File(destinationFolder.toString() + "/" + sourceFile.getName())
        } else {
            // Unique name built from the base name and a timestamp
            val mimeType = MediaUtils.getFileExtension(sourceFile)
            // An empty result from getFileExtension falls back to the ".mp3" string before it is
            // joined after a dot.
            val extension = if (mimeType.isEmpty()) ".mp3" else mimeType

            File(
                destinationFolder.toString() + "/"
                        + FileNameUtils.getBaseName(sourceFile)
                        + "_" + System.currentTimeMillis() + "." + extension
            )
        }

        // 0 and 1 choose the two adapter-specific routines; every other value, negative ones
        // included, takes the backup routine.
        when (variant) {
            0 -> processForFolderAdapter(processedFileName, operationSuccess, outputFile)
            1 -> processForRecordingsAdapter(processedFileName, operationSuccess, outputFile)
            else -> processWithBackup(processedFileName, operationSuccess, outputFile)
        }
    }

    /**
     * Copies the file, then updates records through the adapter's view models; the fallback path
     * always moves a favourite, whatever keepProcessing is.
     */
    private suspend fun processForFolderAdapter(
        processedFileName: DataHolder,
        operationSuccess: BooleanHolder,
        outputFile: File,
    ) {
        // The cast is outside the try, so an adapter of another type throws out of processFile and
        // no continuation runs.
        val adapter = adapterObject as FolderRecordingsAdapter

        try {
            // Any exception here or in the bookkeeping below sends control to the catch, which
            // redoes the copy and the bookkeeping.
            FileNameUtils.copyFile(sourceFile, outputFile)
            processedFileName.message = ""
            operationSuccess.flag = true
            // The copy counts as a success even when the activity is finishing or destroyed; only
            // the record updates are skipped.
            if (!parentActivity.isFinishing() && !parentActivity.isDestroyed()) {
                delay(200L)

                // Update favourites
                if (adapter.mFvtViewModel.isFavourite(sourceFile.getPath())) {
                    // Without keepProcessing the favourite is re-pointed at the copy's folder,
                    // name and path; with it, the source's favourite is simply removed.
                    if (!keepProcessing) {
                        adapter.mFvtViewModel.updateFavourite(
                            outputFile.getParentFile()?.getPath().toString(),
                            sourceFile.getName(),
                            sourceFile.getPath(),
                            outputFile.getName(),
                            outputFile.getPath()
                        )
                    } else {
                        adapter.mFvtViewModel.removeFavourite(sourceFile.getPath())
                    }
                }

                // Each view-model step is spaced 200 ms apart, so a full pass adds about 800 ms
                // before the continuation starts.
                delay(200L)

                // Speech-to-text entries of the source file
                adapter.mSpeechToTextViewModel.findByPath(
                    sourceFile.getPath(),
                    FolderExportCallback(keepProcessing, adapter, sourceFile, outputFile, 0)
                )

                delay(200L)

                // Bookmarks of the source file
                adapter.mBookmarksViewModel.findByPath(
                    sourceFile.getPath(),
                    FolderExportCallback(keepProcessing, adapter, sourceFile, outputFile, 1)
                )

                delay(200L)
            }
        } catch (e: Exception) {
            // Marks failure first so that, if the fallback copy also throws, the flag stays false.
            operationSuccess.flag = false

            // Keeps the first error's text; it is replaced only if the fallback fails with a
            // message, or cleared if the fallback succeeds.
            if (e.message != null) processedFileName.message = e.message.toString()

            try {
                // Fall back to a plain stream copy
                if (!outputFile.exists()) {
                    // Makes sure the target exists before FileOutputStream opens it, which
                    // truncates any partial output from the failed first copy.
                    outputFile.createNewFile()
                }

                val inputStream = FileInputStream(sourceFile)
                val outputStream = FileOutputStream(outputFile)
                // Both streams are closed only after copyStream returns normally.
                BaseEvent.copyStream(inputStream, outputStream)
                inputStream.close()
                outputStream.close()

                // The fallback repeats the same bookkeeping, again skipped when the activity is
                // going away.
                if (!parentActivity.isFinishing() && !parentActivity.isDestroyed()) {
                    delay(200L)

                    if (adapter.mFvtViewModel.isFavourite(sourceFile.getPath())) {
                        // Unlike the first attempt, this path moves the favourite without checking
                        // keepProcessing, and the callbacks are built without that flag.
                        adapter.mFvtViewModel.updateFavourite(
                            outputFile.getParentFile()?.getPath().toString(),
                            sourceFile.getName(),
                            sourceFile.getPath(),
                            outputFile.getName(),
                            outputFile.getPath()
                        )
                    }

                    delay(200L)

                    adapter.mSpeechToTextViewModel.findByPath(
                        sourceFile.getPath(),
                        FolderFallbackCallback(adapter, sourceFile, outputFile, 0)
                    )

                    delay(200L)

                    adapter.mBookmarksViewModel.findByPath(
                        sourceFile.getPath(),
                        FolderFallbackCallback(adapter, sourceFile, outputFile, 1)
                    )

                    delay(200L)
                }

                // Reaching here means the stream copy and bookkeeping both completed, so the first
                // error is cleared and success reported.
                processedFileName.message = ""
                operationSuccess.flag = true
            } catch (copyError: Exception) {
                // A fallback failure without a message leaves the first error's text in place.
                if (copyError.message != null) processedFileName.message = copyError.message.toString()
                operationSuccess.flag = false
            }
        }

        // Runs on every outcome of this routine, success or failure, before the continuation is
        // created.
        adapter.mFvtViewModel.refreshFavourite(sourceFile.getPath())

        // The trailing 0 is this routine's argument to the continuation; the other routines pass 2
        // and 3.
        val copyFileContinuation = CopyFileContinuation(
            completionCallback,
            operationSuccess,
            processedFileName,
            outputFile,
            null,
            0
        )

        // withContext switches to ioDispatcher, runs the continuation block there and resumes here
        // when it finishes.
        withContext(ioDispatcher, copyFileContinuation as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Same steps as the folder routine but on RecordingsAdapter2, and it passes 2 as the
     * continuation's last argument.
     */
    private suspend fun processForRecordingsAdapter(
        processedFileName: DataHolder,
        operationSuccess: BooleanHolder,
        outputFile: File,
    ) {
        // A wrong adapter type throws here, before any copying or holder updates.
        val adapter = adapterObject as RecordingsAdapter2

        try {
            FileNameUtils.copyFile(sourceFile, outputFile)
            processedFileName.message = ""
            operationSuccess.flag = true
            if (!parentActivity.isFinishing() && !parentActivity.isDestroyed()) {
                delay(200L)

                // Update favourites
                if (adapter.mFvtViewModel.isFavourite(sourceFile.getPath())) {
                    if (!keepProcessing) {
                        adapter.mFvtViewModel.updateFavourite(
                            outputFile.getParentFile()?.getPath().toString(),
                            sourceFile.getName(),
                            sourceFile.getPath(),
                            outputFile.getName(),
                            outputFile.getPath()
                        )
                    } else {
                        adapter.mFvtViewModel.removeFavourite(sourceFile.getPath())
                    }
                }

                delay(200L)

                // Speech-to-text entries of the source file
                adapter.mSpeechToTextViewModel.findByPath(
                    sourceFile.getPath(),
                    RecordingExportCallback(keepProcessing, adapter, sourceFile, outputFile, 0)
                )

                delay(200L)

                // Bookmarks of the source file
                adapter.mBookmarksViewModel.findByPath(
                    sourceFile.getPath(),
                    RecordingExportCallback(keepProcessing, adapter, sourceFile, outputFile, 1)
                )

                delay(200L)
            }
        } catch (e: Exception) {
            operationSuccess.flag = false

            if (e.message != null) processedFileName.message = e.message.toString()

            try {
                // Fall back to a plain stream copy
                if (!outputFile.exists()) {
                    outputFile.createNewFile()
                }

                val inputStream = FileInputStream(sourceFile)
                val outputStream = FileOutputStream(outputFile)
                BaseEvent.copyStream(inputStream, outputStream)
                inputStream.close()
                outputStream.close()

                if (!parentActivity.isFinishing() && !parentActivity.isDestroyed()) {
                    delay(200L)

                    if (adapter.mFvtViewModel.isFavourite(sourceFile.getPath())) {
                        adapter.mFvtViewModel.updateFavourite(
                            outputFile.getParentFile()?.getPath().toString(),
                            sourceFile.getName(),
                            sourceFile.getPath(),
                            outputFile.getName(),
                            outputFile.getPath()
                        )
                    }

                    delay(200L)

                    adapter.mSpeechToTextViewModel.findByPath(
                        sourceFile.getPath(),
                        RecordingFallbackCallback(adapter, sourceFile, outputFile, 0)
                    )

                    delay(200L)

                    adapter.mBookmarksViewModel.findByPath(
                        sourceFile.getPath(),
                        RecordingFallbackCallback(adapter, sourceFile, outputFile, 1)
                    )

                    delay(200L)
                }

                processedFileName.message = ""
                operationSuccess.flag = true
            } catch (copyError: Exception) {
                if (copyError.message != null) processedFileName.message = copyError.message.toString()
                operationSuccess.flag = false
            }
        }

        adapter.mFvtViewModel.refreshFavourite(sourceFile.getPath())

        // Shares the same holders, so the continuation reads the final flag and message set above.
        val copyFileContinuation = CopyFileContinuation(
            completionCallback,
            operationSuccess,
            processedFileName,
            outputFile,
            null,
            2
        )

        withContext(ioDispatcher, copyFileContinuation as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Like the recordings routine, but it also saves a backup record when keepProcessing is false,
     * keeps keepProcessing in its fallback path, and does not call refreshFavourite.
     */
    private suspend fun processWithBackup(
        processedFileName: DataHolder,
        operationSuccess: BooleanHolder,
        outputFile: File,
    ) {
        val adapter = adapterObject as RecordingsAdapter2

        // Success is set before the copy and the message is not cleared on the first path; the
        // message is still empty from processFile unless the catch below ran.
        operationSuccess.flag = true

        try {
            FileNameUtils.copyFile(sourceFile, outputFile)
            if (!parentActivity.isFinishing() && !parentActivity.isDestroyed()) {
                delay(200L)

                // Update favourites
                if (adapter.mFvtViewModel.isFavourite(sourceFile.getPath())) {
                    if (!keepProcessing) {
                        adapter.mFvtViewModel.updateFavourite(
                            outputFile.getParentFile()?.getPath().toString(),
                            sourceFile.getName(),
                            sourceFile.getPath(),
                            outputFile.getName(),
                            outputFile.getPath()
                        )
                    } else {
                        adapter.mFvtViewModel.removeFavourite(sourceFile.getPath())
                    }
                }

                delay(200L)

                // Speech-to-text entries of the source file
                adapter.speechToTextViewModel.findByPath(
                    sourceFile.getPath(),
                    ExportCallback(keepProcessing, adapter, sourceFile, outputFile, 0)
                )

                delay(200L)

                // Bookmarks of the source file
                adapter.mBookmarksViewModel.findByPath(
                    sourceFile.getPath(),
                    ExportCallback(keepProcessing, adapter, sourceFile, outputFile, 1)
                )

                delay(200L)

                // The backup record stores the destination folder's name and absolute path with
                // the copy's name and path; the leading 0 is passed as given.
                if (!keepProcessing) {
                    val fvtModel = NewRecordingsBackupModel(
                        0,
                        destinationFolder.getName(),
                        destinationFolder.getAbsolutePath(),
                        outputFile.getName(),
                        outputFile.getPath()
                    )
                    adapter.mFvtViewModel.saveBackup(fvtModel)
                }

                delay(200L)
            }
        } catch (e: Exception) {
            operationSuccess.flag = false

            // Same rule as the other routines: only a non-null message replaces the stored text.
            if (e.message != null) processedFileName.message = e.message.toString()

            try {
                // Fall back to a plain stream copy
                if (!outputFile.exists()) {
                    outputFile.createNewFile()
                }

                val inputStream = FileInputStream(sourceFile)
                val outputStream = FileOutputStream(outputFile)
                BaseEvent.copyStream(inputStream, outputStream)
                inputStream.close()
                outputStream.close()

                if (!parentActivity.isFinishing() && !parentActivity.isDestroyed()) {
                    delay(200L)

                    if (adapter.mFvtViewModel.isFavourite(sourceFile.getPath())) {
                        if (!keepProcessing) {
                            adapter.mFvtViewModel.updateFavourite(
                                outputFile.getParentFile()?.getPath().toString(),
                                sourceFile.getName(),
                                sourceFile.getPath(),
                                outputFile.getName(),
                                outputFile.getPath()
                            )
                        } else {
                            adapter.mFvtViewModel.removeFavourite(sourceFile.getPath())
                        }
                    }

                    delay(200L)

                    // In this fallback the callbacks get 2 and 3 rather than the 0 and 1 used on
                    // the first attempt, so ExportCallback can tell the two paths apart.
                    adapter.speechToTextViewModel.findByPath(
                        sourceFile.getPath(),
                        ExportCallback(keepProcessing, adapter, sourceFile, outputFile, 2)
                    )

                    delay(200L)

                    adapter.mBookmarksViewModel.findByPath(
                        sourceFile.getPath(),
                        ExportCallback(keepProcessing, adapter, sourceFile, outputFile, 3)
                    )

                    delay(200L)

                    // Saved only after a successful stream copy and only while the activity is
                    // alive, matching the first path.
                    if (!keepProcessing) {
                        val fvtModel = NewRecordingsBackupModel(
                            0,
                            destinationFolder.getName(),
                            destinationFolder.getAbsolutePath(),
                            outputFile.getName(),
                            outputFile.getPath()
                        )
                        adapter.mFvtViewModel.saveBackup(fvtModel)
                    }

                    delay(200L)
                }

                // Success after the fallback clears any first-attempt error text.
                processedFileName.message = ""
                operationSuccess.flag = true
            } catch (copyError: Exception) {
                if (copyError.message != null) processedFileName.message = copyError.message.toString()
                operationSuccess.flag = false
            }
        }

        // Built on every outcome; the trailing 3 marks this routine to the continuation.
        val copyFileContinuation = CopyFileContinuation(
            completionCallback,
            operationSuccess,
            processedFileName,
            outputFile,
            null,
            3
        )

        // The routine returns only after the continuation has run on ioDispatcher.
        withContext(ioDispatcher, copyFileContinuation as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
