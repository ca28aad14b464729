/*
 * Implements a suspending function of a CoroutineScope, so a coroutine builder can run an instance
 * directly as its block. Invoking it reads the processed output at once and turns it into the
 * amplitude list; kind is kept for the caller and not read here.
 */
package unnamed

import android.util.Log
import com.talreria.amplituda.AmplitudaProcessingOutput
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the amplitudes out of a processed audio file (MultiTaskContinuation's last case, kind 16,
 * run on the IO dispatcher): the result is the list of amplitudes, and a processing error is only
 * logged. The second argument is the completion of the decompiled call shape and is not kept.
 */
class AmplitudaOutputTask(
    val output: AmplitudaProcessingOutput<String>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {
    /**
     * The lambda passed to get is the error callback, so a failure reaches the log under the tag
     * Amplituda instead of being thrown from invoke.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        output.get { Log.e("Amplituda", "processAudio failed", it) }.amplitudesAsList()
}
