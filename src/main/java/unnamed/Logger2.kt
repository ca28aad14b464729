/*
 * Routes recoverable misuse reports and FFmpeg progress output to the Android log under one tag.
 * fail, error and reportError all log at error level. invoke builds a callback object that, by its
 * kind, keeps only the log lines or only the statistics.
 */
package unnamed

import android.util.Log

/** Reports misuse the caller recovers from (it goes on with null or without the feature). */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmStatic
    fun fail(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    /**
     * The FFmpeg callbacks of the voice-to-text join (VoiceToTextConverter): kind 28 takes the log
     * lines, kind 29 the statistics; both only go to the debug log.
     */
    operator fun invoke(kind: Int): Callbacks = Callbacks(kind)

    /**
     * One object answers both callback types, so the same kind-filtered instance can be registered
     * as both the log and the statistics callback.
     */
    class Callbacks(private val kind: Int) : FFmpegRunner.LogCallback, FFmpegRunner.StatisticsCallback {
        override fun onLog(message: String) {
            // Any kind other than 28 drops log lines, and any kind other than 29 drops statistics.
            if (kind == 28) Log.d(TAG, message)
        }

        override fun onStatistics(timeMs: Long, size: Long) {
            if (kind == 29) Log.d(TAG, "time=$timeMs ms size=$size")
        }
    }

    /** A discarding track output read past the end of its input where that is not allowed (it reports 0 bytes). */
    @JvmStatic
    fun onUnexpectedEnd() {
        Log.e(TAG, "unexpected end of input")
    }

    /** A misuse the caller goes on from (a close handler registered after another already ran). */
    @JvmStatic
    fun reportError(message: String) {
        Log.e(TAG, message)
    }
}
