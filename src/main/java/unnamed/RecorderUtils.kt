package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Recorder helpers shared by the screens and adapters: playback speed of a player and the
 * connection check before opening a web page.
 */
object RecorderUtils {

    /**
     * Applies the speed to the player (API 23+). A player in a state that refuses new params
     * keeps its old speed; setting params on a paused player resumes it, so it is paused again.
     */
    @JvmStatic
    fun setPlaybackSpeed(player: MediaPlayer, speed: Float) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        try {
            val wasPlaying = player.isPlaying
            player.playbackParams = player.playbackParams.setSpeed(speed)
            if (!wasPlaying) player.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Whether the active network reaches the internet. */
    @JvmStatic
    fun hasInternetConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val network = manager.activeNetwork ?: return false
        val caps = manager.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The app's external files folder (the app's files folder when there is no external one). */
    @JvmStatic
    val externalFilesDirPath: String
        get() {
            val context = com.galtanex.recordaudio.AppClass.appContext
            return (context.getExternalFilesDir(null) ?: context.filesDir).path
        }

    /** The folder the saved sounds' folders go in; the app's external files folder unless set. */
    @JvmField
    var pendingTag: String = try {
        externalFilesDirPath
    } catch (e: Exception) {
        ""
    }

    /** Offers the audio file to the apps that take audio (system share sheet). */
    @JvmStatic
    fun shareAudioFile(context: Context, file: java.io.File) {
        shareAudioFile(context, "", file)
    }

    /** Offers the audio file, with text when it is not empty, to the apps that take audio. */
    @JvmStatic
    fun shareAudioFile(context: Context, text: String, file: java.io.File) {
        if (!file.exists()) return
        val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("audio/*")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (text.isNotEmpty()) send.putExtra(android.content.Intent.EXTRA_TEXT, text)
        val chooser = android.content.Intent.createChooser(send, null)
        if (context !is android.app.Activity) chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Copies source over target on a worker thread; the result tells whether the copy was made. */
    @JvmStatic
    fun copyFileDeferred(source: java.io.File, target: java.io.File): kotlinx.coroutines.Deferred<Boolean> {
        val result = kotlinx.coroutines.CompletableDeferred<Boolean>()
        Thread {
            result.complete(
                try {
                    source.copyTo(target, overwrite = true)
                    true
                } catch (e: java.io.IOException) {
                    false
                }
            )
        }.start()
        return result
    }
    /** The app's folder in the public Downloads folder (Download/<app name>), made if missing. */
    @JvmStatic
    fun getDownloadsFolder(context: android.content.Context): java.io.File {
        val folder = java.io.File(
            android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS + "/" + context.getString(com.galtanex.recordaudio.R.string.app_name)
            ).absolutePath
        )
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }

    /** Has the media scanner index a saved file, so it shows in other apps at once. */
    @JvmStatic
    fun scanMediaFile(context: android.content.Context, file: java.io.File) {
        android.media.MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }

    /** Whether recording audio is allowed. */
    @JvmStatic
    fun hasRecordAudioPermission(context: android.content.Context): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
    /** Hilt's fragment factory hook: the view models Hilt injects, else the fragment's own factory. */
    @JvmStatic
    fun createHiltViewModelFactory(
        fragment: androidx.fragment.app.Fragment,
        delegate: androidx.lifecycle.ViewModelProvider.Factory
    ): androidx.lifecycle.ViewModelProvider.Factory = object : androidx.lifecycle.ViewModelProvider.Factory {
        // The injected view models: the bookmark stores get the app's bookmark DAO; the rest come
        // from the fragment's own factory.
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T {
            val dao = { (ComponentLookup.getAppComponent(fragment.requireContext()) as AppComponent).bookmarkDaoProvider.get() }
            return when (modelClass) {
                com.galtanex.recordaudio.roomDb.BookmarksViewModel::class.java -> com.galtanex.recordaudio.roomDb.BookmarksViewModel(dao()) as T
                BookmarksViewModel::class.java -> BookmarksViewModel(dao()) as T
                else -> delegate.create(modelClass, extras)
            }
        }
    }

    /**
     * Hilt's getContext fix switch: false, so a detached fragment's getContext returns null as the
     * framework's does.
     */
    @JvmStatic
    fun isFragmentContextFixDisabled(context: Context?): Boolean = false

    /** Keeps the screen on while a recording runs, and lets it sleep again once it stops. */
    @JvmStatic
    fun applyKeepScreenOn(context: Context, preferences: PreferenceStore) {
        val window = (context as? android.app.Activity)?.window ?: return
        if (AppState.isRecording) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** Advances the "Default Name" counter that numbers new recordings (My_Recording1.wav, ...). */
    @JvmStatic
    fun incrementDefaultNameCounter(preferences: PreferenceStore) {
        val next = preferences.preferences.getInt("Default Name", 1) + 1
        preferences.editor.putInt("Default Name", next).apply()
    }

    /** Free bytes below which a new recording is refused as storage full. */
    const val MIN_FREE_BYTES = 20L * 1024 * 1024

    /**
     * Measures the free space of the data partition on [dispatcher], then hands [callback] true
     * when at least MIN_FREE_BYTES are available, on the main thread.
     */
    @JvmStatic
    fun checkStorageSpace(
        scope: kotlinx.coroutines.CoroutineScope,
        dispatcher: kotlinx.coroutines.CoroutineDispatcher,
        callback: (Boolean) -> Any?
    ) {
        scope.launch(kotlinx.coroutines.Dispatchers.Main) {
            val hasSpace = kotlinx.coroutines.withContext(dispatcher) {
                val stats = android.os.StatFs(android.os.Environment.getDataDirectory().path)
                stats.availableBlocksLong * stats.blockSizeLong >= MIN_FREE_BYTES
            }
            callback(hasSpace)
        }
    }

    /**
     * Shows a progress dialog with the message that cannot be cancelled, closes it after
     * durationMs and then runs onDone (unless the activity went away meanwhile).
     */
    @JvmStatic
    fun showBlockingProgressDialog(activity: android.app.Activity, message: String, durationMs: Long, onDone: () -> Unit) {
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        val content = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(android.widget.ProgressBar(activity))
            addView(android.widget.TextView(activity).apply {
                text = message
                setPadding(padding, 0, 0, 0)
            })
        }
        val dialog = androidx.appcompat.app.AlertDialog.Builder(activity)
            .setView(content)
            .setCancelable(false)
            .create()
        dialog.show()
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog.dismiss()
                onDone()
            }
        }, durationMs)
    }

    /** Posts the "storage full, recording stopped" notification (id 11, channel Recording_Error_Channel). */
    @JvmStatic
    fun showRecordingErrorNotification(context: Context, notificationManager: android.app.NotificationManager) {
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                android.app.NotificationChannel(
                    "Recording_Error_Channel", context.getString(com.galtanex.recordaudio.R.string.recording),
                    android.app.NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        val notification = androidx.core.app.NotificationCompat.Builder(context, "Recording_Error_Channel")
            .setSmallIcon(com.galtanex.recordaudio.R.drawable.ic_mic_new_blue)
            .setContentTitle(context.getString(com.galtanex.recordaudio.R.string.your_mobile_storage_full))
            .setContentText(
                context.getString(
                    com.galtanex.recordaudio.R.string.you_do_not_have_enough_storage_to_record_more_audios_free_up_space_by_deleting_unneeded_apps_videos_or_music
                )
            )
            .setAutoCancel(true)
            .build()
        try {
            notificationManager.notify(11, notification)
        } catch (e: SecurityException) {
            // Without the notification permission nothing is posted.
        }
    }
    /** The colour-scheme resource of the chosen theme index (FileUtils.getColorSchemeResId). */
    fun getColorSchemeResId(index: Int): Int = FileUtils.getColorSchemeResId(index)

    /** Tints the radio button's circle (FileUtils.tintRadioButton). */
    fun tintRadioButton(colorRes: Int, context: Context, radioButton: android.widget.RadioButton) =
        FileUtils.tintRadioButton(colorRes, context, radioButton)

    /** Sets a click action on the view (FileUtils.setOnClickAction). */
    fun setOnClickAction(view: android.view.View, action: (android.view.View) -> Any?) = FileUtils.setOnClickAction(view, action)

    /** The voice-to-text item VoiceToTextResultActivity opens on (set just before it starts). */
    @JvmStatic
    var cachedStore: RecordingItem? = null

    /** One live value per event key; screens observe configChannel(key) for what publishConfigValue posts. */
    private val configChannels = HashMap<String, androidx.lifecycle.MutableLiveData<Any?>>()

    /** The live value that carries the events published under key. */
    @JvmStatic
    fun configChannel(key: String): androidx.lifecycle.MutableLiveData<Any?> =
        synchronized(configChannels) { configChannels.getOrPut(key) { androidx.lifecycle.MutableLiveData<Any?>() } }

    /** Publishes value under key to whoever observes that key (postValue, so any thread may call it). */
    @JvmStatic
    fun publishConfigValue(value: Any?, key: String) {
        configChannel(key).postValue(value)
    }

    /** The display name of a picked folder (a document tree URI), or "" when it has none. */
    @JvmStatic
    fun getDisplayName(context: Context, uri: android.net.Uri): String =
        androidx.documentfile.provider.DocumentFile.fromTreeUri(context, uri)?.name ?: ""

    /**
     * Sends a command to the recorder screen that runs the recording (AppState.recordingSource:
     * the recorder tab or the voice changer): the screen's update broadcast with extra key set to
     * value, restricted to this app. action names the command (the same string as key in every
     * call).
     */
    @JvmStatic
    fun broadcastUiUpdate(context: Context, action: String, key: String, value: Boolean) {
        val intent = android.content.Intent(
            if (AppState.recordingSource == "Recorder") "com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI"
            else "com.galtanex.recordaudio_UPDATE_NEW_VOICE_CHANGER_UI"
        )
        intent.putExtra(key, value)
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    /**
     * Deletes file for good (permanent: the "permanently delete" options) or moves it into the
     * trash (PrivateTrashFolder for a file of the private folder, else PublicTrashFolder, in the
     * app's external files folder) behind a progress dialog showing message. The work runs on
     * fileManager; the dialog is closed and onComplete hears whether it was done, on the main thread.
     */
    fun runAfterPermissionCheck(
        permanent: Boolean,
        activity: android.app.Activity,
        message: String,
        preferenceStore: PreferenceStore,
        file: java.io.File,
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        fileManager: kotlin.coroutines.CoroutineContext,
        onComplete: (Any?) -> Unit
    ) {
        AppUtils.showProgressDialog(activity, message, preferenceStore, false) { _, dialog, _ ->
            coroutineScope.launch(fileManager) {
                val moved = if (permanent) file.delete() else try {
                    val fromPrivate = file.absolutePath.contains("/" + MediaUtils.PLAYLIST_PRIVATE_FOLDER + "/")
                    val trash = java.io.File(
                        activity.getExternalFilesDir(null),
                        if (fromPrivate) MediaUtils.PRIVATE_TRASH_FOLDER else MediaUtils.PUBLIC_TRASH_FOLDER
                    )
                    trash.mkdirs()
                    val target = java.io.File(trash, file.name)
                    file.renameTo(target) || (file.copyTo(target, true).exists() && file.delete())
                } catch (e: Exception) {
                    false
                }
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    if (dialog is android.app.Dialog) AppUtils.dismissSheetSafely(activity, dialog)
                    onComplete(moved)
                }
            }
        }
    }

    /**
     * Whether files may be written to shared storage: always from Android 10 (scoped storage,
     * through the picked folder), below it once WRITE_EXTERNAL_STORAGE is granted.
     */
    @JvmStatic
    fun hasLegacyStorageAccess(context: Context): Boolean =
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ||
            androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

    /**
     * Imports the picked document into the app's ImportedAudios folder under displayName, on the
     * screen's view model's scope and the IO dispatcher. onProgress hears the copied share as "NN%"; at the
     * end onDone hears (success, the imported file, the message to show) on the main thread. A
     * failed copy deletes the partial file, so no broken recording is left behind.
     */
    fun downloadWithCleanup(
        context: Context,
        viewModel: androidx.lifecycle.ViewModel,
        preferences: PreferenceStore,
        displayName: String,
        uri: android.net.Uri,
        storagePaths: InternalStoragePathsProvider,
        onDone: FunctionThreeArgs,
        onProgress: (Any?) -> Any?
    ) {
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            storagePaths.ensureFolder(MediaUtils.IMPORTED_AUDIOS_FOLDER)
            val folder = java.io.File(context.getExternalFilesDir(null), MediaUtils.IMPORTED_AUDIOS_FOLDER)
            val (success, target) = copyUriWithProgress(context, uri, folder, displayName, onProgress)
            val message = context.getString(
                if (success) com.galtanex.recordaudio.R.string.recording_imported_successfully else com.galtanex.recordaudio.R.string.unable_to_import_recording
            )
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onDone(success, target, message) }
        }
    }

    /**
     * The voice changer's import: copies the picked document into the app's VoiceChangerAudios
     * folder. onDone hears (the copied file, the voice source "Imported", its duration in ms) on the main thread;
     * a failed copy is cleaned up and reported to onError with the message to show instead.
     */
    fun copyWithCleanup(
        context: Context,
        displayName: String,
        uri: android.net.Uri,
        storagePaths: InternalStoragePathsProvider,
        onError: (Any?) -> Any?,
        onDone: FunctionThreeArgs,
        onProgress: (Any?) -> Any?
    ) {
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            storagePaths.ensureFolder(MediaUtils.VOICE_CHANGER_FOLDER)
            val folder = java.io.File(context.getExternalFilesDir(null), MediaUtils.VOICE_CHANGER_FOLDER)
            val (success, target) = copyUriWithProgress(context, uri, folder, displayName, onProgress)
            val duration = if (success) FileUtils.getAudioDurationMs(target) else 0L
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                if (success) onDone(target, "Imported", duration)
                else onError(context.getString(com.galtanex.recordaudio.R.string.unable_to_import_recording))
            }
        }
    }

    /** Copies uri into folder/name, reporting progress; deletes the partial file on failure. */
    private fun copyUriWithProgress(
        context: Context,
        uri: android.net.Uri,
        folder: java.io.File,
        name: String,
        onProgress: (Any?) -> Any?
    ): Pair<Boolean, java.io.File> {
        folder.mkdirs()
        val target = java.io.File(folder, java.io.File(name).name)
        return try {
            val total = context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
            context.contentResolver.openInputStream(uri)!!.use { input ->
                java.io.FileOutputStream(target).use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var copied = 0L
                    var lastPercent = -1
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        copied += read
                        if (total > 0) {
                            val percent = (copied * 100 / total).toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                onProgress("$percent%")
                            }
                        }
                    }
                }
            }
            Pair(true, target)
        } catch (e: Exception) {
            target.delete()
            Pair(false, target)
        }
    }

    /** Runs task in scope on dispatcher (the voice changer recorder's start and timer steps). */
    fun launchCoroutine(scope: kotlinx.coroutines.CoroutineScope, dispatcher: kotlin.coroutines.CoroutineContext, task: Runnable): kotlinx.coroutines.Job =
        scope.launch(dispatcher) { task.run() }

    /** Calls callback with each item of list and its index, in order. */
    @JvmStatic
    fun runCoroutineBatch(list: List<*>, callback: (Int, Any?) -> Unit) {
        list.forEachIndexed { index, item -> callback(index, item) }
    }

    /** Milliseconds as "HH:mm:ss" with English digits (FileUtils.formatDurationEnglish). */
    @JvmStatic
    fun formatDurationEnglish(millis: Long): String = FileUtils.formatDurationEnglish(millis)

    /** The colour resource of a stored "Colors" scheme index (getColorSchemeResId). */
    @JvmStatic
    fun getThemeColorRes(index: Int): Int = getColorSchemeResId(index)

    /** Shares text as plain text through the system chooser (the text screens' share action). */
    @JvmStatic
    fun shareText(context: Context, text: String) {
        val shareIntent = android.content.Intent(android.content.Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text)
        val chooser = android.content.Intent.createChooser(shareIntent, "Share Text")
        if (context !is android.app.Activity) chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * Reads the recording at path to continue it (a "Continue recording" row pick) on
     * dispatcher; callback then hears its span, from 0 to its length in ms.
     */
    fun continueRecording(scope: kotlinx.coroutines.CoroutineScope, dispatcher: AdManager, path: String, callback: (Int, Int) -> Unit) {
        FileUtils.launchNamedCoroutine(scope, dispatcher, path) { durationMs -> callback(0, durationMs.toInt()) }
    }

    /**
     * Whether recordings may be read from shared storage: READ_MEDIA_AUDIO from Android 13,
     * WRITE_EXTERNAL_STORAGE below it.
     */
    @JvmStatic
    fun hasMediaStorageAccess(context: Context): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(
            context,
            if (android.os.Build.VERSION.SDK_INT > 32) "android.permission.READ_MEDIA_AUDIO" else android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
}
