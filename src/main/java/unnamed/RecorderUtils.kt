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
}
