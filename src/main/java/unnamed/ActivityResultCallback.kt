package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.galtanex.recordaudio.activities.NewLanguageActivity

/**
 * Context-available listener that a screen registers in its initializer, so that its injected
 * fields are filled before onCreate's body runs. kind picks the screen: 4 = NewLanguageActivity.
 * (Other kinds belong to screens that are not in the build yet.)
 */
class ActivityResultCallback(val target: Any, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            4 -> (target as NewLanguageActivity).injectDependencies()
        }
    }
}
