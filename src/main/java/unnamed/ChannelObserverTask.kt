/*
 * A suspend consumer that applies each event to two views of the recorder screen; activity and
 * kind are held but not read by invoke.
 */
package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity

/**
 * One elapsed-time event of the recording on the voice changer recorder (MultiTaskContinuation
 * case 14, kind 5): the timer text and the time line move to the event's time. The third
 * argument is the completion of the decompiled call shape and is not kept.
 */
class ChannelObserverTask(
    val activity: VoiceChangerRecorderActivity,
    val views: ActivityVoiceChangerRecorderBinding,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val kind: Int
) : suspend (ElapsedEvent) -> Unit {
    override suspend fun invoke(event: ElapsedEvent) {
        // Both views take the same elapsedMs, so the text and the line stay in step.
        views.tvRecordingChoronometer.text = FileUtils.formatMinutesSeconds(event.elapsedMs)
        views.recordingTimeView.updatePosition(event.elapsedMs)
    }
}
