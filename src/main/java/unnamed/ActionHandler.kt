/*
 * Dispatches a view click by kind to the target screen's own method. Any other kind does nothing.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.BaseActivity

/**
 * One click action per kind. The recordings adapters keep their row actions as ActionHandlers;
 * VoiceChangerResultActivity uses kinds 1 (edit voice: rename the saved file), 2 (trash: delete
 * it) and 3 (back: the screen's own back flow).
 */
class ActionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> (target as? com.galtanex.recordaudio.activities.VoiceChangerResultActivity)?.renameOutput()
            2 -> (target as? com.galtanex.recordaudio.activities.VoiceChangerResultActivity)?.deleteOutput()
            // Kinds 1 and 2 do nothing when the target has another type. Kind 3 casts hard, so it
            // throws ClassCastException unless the target is a BaseActivity.
            3 -> (target as BaseActivity).handleBackPress()
            else -> {}
        }
    }
}
