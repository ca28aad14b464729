package unnamed

import android.content.Intent
import com.galtanex.recordaudio.recorderService.RecordingService

/**
 * Suspend block that tells the recorder UI about detected silence. The broadcast is sent only while
 * [MediaUtils.isSelectionMode] is set and the service preference value is positive.
 *
 * @param holder Holder whose [TargetHolder.target] is the [RecordingService].
 * @param silenceTime The silence time sent with the broadcast.
 */
public class SilenceDetectedBroadcast(
    @JvmField val holder: TargetHolder,
    @JvmField val silenceTime: Long,
    completion: CoroutineContinuation?
) : SuspendBlockBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Builds a fresh instance for every run that carries over holder and silenceTime. The value
     * argument is ignored.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return SilenceDetectedBroadcast(holder, silenceTime, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Runs the new instance, not this one, so each invocation starts from its own state.
        return (create(scope, completion as CoroutineContinuation) as SilenceDetectedBroadcast).invokeSuspend(Unit)
    }

    /**
     * Sends the silence broadcast if conditions are met.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val service = holder.target as RecordingService
        if (MediaUtils.isSelectionMode) {
            // A zero or negative skip value means silence skipping is off, so nothing is sent.
            if (service.mySharePreference.silenceSkipValue() > 0) {
                val intent = Intent("com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI")
                intent.putExtra("com.galtanex.recordaudio_SILENCE_DETECTED", true)
                intent.putExtra("silenceTime", silenceTime)
                // The receiver's type 4 branch shows the skipping text only when silenceTime is
                // positive. Otherwise it hides the status text.
                MediaUtils.prepareBroadcast(service, intent)
                service.sendBroadcast(intent)
            }
        }
        return Unit
    }
}
