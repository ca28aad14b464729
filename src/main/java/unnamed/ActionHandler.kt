package unnamed

import android.view.View
import com.galtanex.recordaudio.BaseActivity

/**
 * One click action per kind. The recordings adapters keep their row actions as ActionHandlers;
 * VoiceChangerResultActivity uses kinds 1 (edit voice), 2 (trash) and 3 (back). Only the back
 * case is written here: it runs the screen's own back flow.
 */
class ActionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> (target as BaseActivity).handleBackPress()
            else -> {}
        }
    }
}
