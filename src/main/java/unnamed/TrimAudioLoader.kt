/*
 * Loads an audio file into a TrimAudioActivity in stages. loadDuration stores the duration and end
 * position, and loadPlayer creates the MediaPlayer and then, on the main dispatcher, runs
 * loadWaveform in a new loader. loadWaveform reads the waveform samples and then fills the time
 * labels, waveform maximum, title and start/end texts. These all use whatever duration
 * loadDuration last stored.
 */
package unnamed

import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class TrimAudioLoader(val activity: TrimAudioActivity, val file: File) {

    suspend fun loadDuration() {
        Log.d("cvv", "loadFromFile: IO 1 ")
        // load actual duration first
        activity.duration = FileUtils.getAudioDurationMs(file)
        // The end position starts at the full length, converted to Int.
        activity.endPos = activity.duration.toInt()

        withContext(Dispatchers.Main) {
        }
    }

    suspend fun loadPlayer() {
        // Prepare MediaPlayer, then switch to Main for the UI update
        Log.d("cvv", "loadFromFile: IO 2 ")
        // The player is built from activity.file, while the duration and samples come from this
        // loader's file.
        activity.mediaPlayer = MediaPlayer.create(activity.activityContext, Uri.fromFile(activity.file))

        withContext(Dispatchers.Main) {
            TrimAudioLoader(activity, file).loadWaveform()
        }
    }

    suspend fun loadWaveform() {

        try {
            activity.binding.waveform.loadSamples(file.path)
        } catch (e: Exception) {
            // If the samples fail to load, none of the labels, the title or the texts are set.
            return
        }
        try {
            activity.binding.currentTimeText.text = FileUtils.formatMinutesSeconds(activity.duration)
            activity.binding.waveform.maxProgress = activity.duration
            activity.binding.endTime.text = FileUtils.formatMinutesSeconds(activity.duration)
            activity.binding.totalTimeText.text = FileUtils.formatMinutesSeconds(activity.duration)

            // Use the file name without its extension as the title
            activity.file?.let { f ->
                val nameWithoutExtension = f.name.substring(0, f.name.lastIndexOf('.'))
                // An empty base name, as for ".mp3" where the dot is at index 0, leaves the title
                // unchanged.
                if (nameWithoutExtension.isNotEmpty()) {
                    activity.title = nameWithoutExtension
                }
            }

            activity.startText = "00:00:00"
            activity.endText = FileUtils.formatDurationEnglish(activity.duration)

            Log.d("cvv", "loadFromFile: Main 2 Finish  ${activity.startText}  :  ${activity.endText}")
        } catch (e: Exception) {
        }

    }
}
