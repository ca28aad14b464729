package unnamed

import android.util.Log
import com.talreria.amplituda.AmplitudaProcessingOutput
import com.talreria.amplituda.callback.AmplitudaErrorListener
import kotlinx.coroutines.CoroutineScope

/**
 * MultiTaskContinuation's default case, run on the IO dispatcher: reads the levels Amplituda
 * computed for an audio file. A failed decode is logged and gives an empty list.
 */
class AmplitudaOutputTask(
    private val output: AmplitudaProcessingOutput<String>,
    completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> List<Int> {
    override suspend fun invoke(scope: CoroutineScope): List<Int> =
        output.get(AmplitudaErrorListener { e -> Log.e("Amplituda", "processAudio: ", e) }).amplitudesAsList()
}
