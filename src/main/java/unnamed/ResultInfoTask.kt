/*
 * Fills the result screen's player row in two phases: the name and zero position at once, then the
 * length after a metadata read on the IO dispatcher returns.
 */
package unnamed

import android.media.MediaMetadataRetriever
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the voice changer result's player row for the saved file: its name, its length (read on
 * IO) as the seek bar's range and the length text, and the position at zero.
 */
class ResultInfoTask(
    private val activity: VoiceChangerResultActivity,
    private val binding: VoiceChangerResultBinding,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val file = activity.outputFile
        // Set before the IO read, so the row shows the file name while its length loads.
        binding.fileName.text = file.name
        binding.timeText.text = 0L.thisMillisToExoplayerTimeDuration()
        val durationMs = withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file.absolutePath)
                // A missing or non-numeric duration, or any failure in the read, gives 0. The seek
                // bar then has max 0 and the total time shows zero.
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                0L
            } finally {
                try {
                    retriever.release()
                } catch (e: Exception) {
                }
            }
        }
        // Milliseconds become the seek bar's range; for example, "183500" gives max 183500, with
        // progress starting at 0.
        binding.seeker.max = durationMs.toInt()
        binding.seeker.progress = 0
        binding.totalTime.text = durationMs.thisMillisToExoplayerTimeDuration()
    }
}
