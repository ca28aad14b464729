// Stand-in for first-commit src/main/java/unnamed/RecorderFragment.kt (not in the build yet), with only the members
// EventDispatcher2.removeSample reads. Delete this file when the real one joins build-sources.txt.
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

class RecorderFragment : Fragment() {
    /** The live waveform (com.galtanex.recordaudio.pulsesanimation.widget.AudioRecordView). */
    class WaveformView(context: Context) : View(context) {
        val amplitudes = ArrayList<Any?>()
    }

    class Views(val audioRecordView: WaveformView)

    lateinit var binding: Views
}
