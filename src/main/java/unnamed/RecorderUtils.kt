package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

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
