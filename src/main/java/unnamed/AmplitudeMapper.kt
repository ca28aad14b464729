/*
 * Implements the waveform library's error-listener interface, so a failed waveform computation is
 * reported through the log instead of stopping the caller.
 */
package unnamed

import android.util.Log
import com.talreria.amplituda.callback.AmplitudaErrorListener
import com.talreria.amplituda.exceptions.AmplitudaException

/**
 * Amplituda's error listener, by kind. kind 15: the waveform of a file could not be computed;
 * the error is logged and the (empty) result is used.
 */
class AmplitudeMapper(@JvmField val kind: Int) : AmplitudaErrorListener {
    override fun onError(exception: AmplitudaException) {
        // Warning level, with kind in the message so that several listeners can be told apart in
        // the log.
        Log.w("AmplitudeMapper", "kind $kind: waveform failed", exception)
    }
}
