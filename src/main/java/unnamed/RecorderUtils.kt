package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import kotlinx.coroutines.launch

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

    /** Hilt's fragment factory hook: with no Hilt view models here, the fragment's own factory. */
    @JvmStatic
    fun createHiltViewModelFactory(
        fragment: androidx.fragment.app.Fragment,
        delegate: androidx.lifecycle.ViewModelProvider.Factory
    ): androidx.lifecycle.ViewModelProvider.Factory = delegate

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
}
