/*
 * Fires once the screen's context exists. It casts target to BaseActivity before injecting, so a
 * target of any other type throws ClassCastException. kind does not change what happens.
 */
package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.galtanex.recordaudio.BaseActivity

/**
 * Runs a screen's dependency injection once its context is available (registered from the
 * screen's init block). kind 26: VoiceChangerActivity, 28: VoiceChangerResultActivity; every
 * kind injects the screen it was made with.
 */
class InjectionContextListener(private val target: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            else -> (target as BaseActivity).injectDependencies()
        }
    }
}
