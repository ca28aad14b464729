/*
 * Requests and abandons media-playback audio focus in the form each API level needs. Both methods
 * return AudioManager's AUDIOFOCUS_REQUEST_* result codes. Requesting stores the API 26+ request,
 * and abandoning reads it back, so the two calls must go through the same handler instance.
 */
package unnamed

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * Asks the system for audio focus for the player screens. From API 26 the focus request is kept
 * in focusRequest, so the screen can abandon exactly that request later; below 26 focus is
 * requested (and abandoned) by listener.
 */
class AudioFocusHandler(@JvmField val audioManager: AudioManager) {

    @JvmField
    var focusRequest: AudioFocusRequest? = null

    /** Requests gain of focus for media playback; the listener hears later losses and gains. */
    fun requestFocus(listener: AudioManager.OnAudioFocusChangeListener): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setOnAudioFocusChangeListener(listener)
                .build()
            // Overwrites any earlier request, so only the latest one can be abandoned by
            // abandonFocus.
            focusRequest = request
            return audioManager.requestAudioFocus(request)
        }
        // Below API 26 the listener itself identifies the request, so abandonFocus has to be given
        // the same listener.
        @Suppress("DEPRECATION")
        return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    /**
     * The same call under a second name; it stores the request just as requestFocus does.
     */
    fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener): Int = requestFocus(listener)

    /** Gives focus back: the request kept by requestFocus from API 26, else by listener. */
    fun abandonFocus(listener: AudioManager.OnAudioFocusChangeListener): Int {
        val request = focusRequest
        // On API 26 and up with no stored request, meaning focus was never requested here, it
        // falls back to abandoning by listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && request != null) {
            return audioManager.abandonAudioFocusRequest(request)
        }
        @Suppress("DEPRECATION")
        return audioManager.abandonAudioFocus(listener)
    }
}
