/*
 * Connects a screen to its dependency injection through the androidx context-available callback.
 * The typealias gives the same class a second name.
 */
package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.galtanex.recordaudio.BaseActivity

/**
 * The screens' injection hook: registered from a screen's init block, it runs when the activity's
 * context becomes available (inside onCreate, before its body) and fills the screen's injected
 * fields. The kind only says which screen registered it (1 Feedback, 3 NewFavourites, 4 Language,
 * 9 OnBoarding, 10 Privacy, 11 PrivateEnterPin, 12 PrivateEnterQuestion); every screen injects the
 * same way, through its own injectDependencies().
 */
class ContextAvailableInjector(val activity: BaseActivity, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The context argument and kind are not read. Injection runs on the activity this hook was
        // built with, so the injected fields are set before the screen's onCreate body uses them.
        activity.injectDependencies()
    }
}

/** The same hook under the name some screens use. */
typealias ActivityResultCallback = ContextAvailableInjector
