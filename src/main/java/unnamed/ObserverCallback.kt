/*
 * Maps a home's LiveData value to a UI change. The activity cast is chosen by kind, so the kind
 * and the activity type must match.
 */
package unnamed

import com.galtanex.recordaudio.activities.MainActivityC
import com.galtanex.recordaudio.activities.NewDrawerMainActivity

/**
 * A home's LiveData signal, picked by kind. Kind 0 (NewDrawerMainActivity, MediaUtils.mediaEvents):
 * true shows the multi-select bar, false hides it. Kind 2 (MainActivityC, MediaUtils.uiRefreshEvent):
 * the home redraws its colours.
 */
class ObserverCallback(val activity: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Any value but true, including null, hides the multi-select bar; kind 2 ignores the
            // value entirely.
            0 -> (activity as NewDrawerMainActivity).setMultiSelectMode(value == true)
            2 -> (activity as MainActivityC).applyThemeColors(activity.binding)
        }
        return null
    }
}
