package unnamed

import com.galtanex.recordaudio.R

/**
 * A result callback of the recorder tab, picked by kind. Kind 4: the recorder's stop-and-save
 * failed (WavFileWriter hands false): the user is told to try again and the tab's save controls
 * are reset.
 */
class RecorderFragmentAction(private val fragment: RecorderFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val activity = fragment.activity ?: return Unit
        MediaUtils.showToast(activity, activity.getString(R.string.try_again))
        fragment.resetRecorderUi(null)
        return Unit
    }
}
