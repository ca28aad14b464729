/*
 * Handles a navigation-view click for the screen chosen by kind; any other kind does nothing, and
 * the result is always Unit.
 */
package unnamed

import android.view.View
import com.galtanex.recordaudio.activities.PrivateFolderMainActivity

/**
 * Click on a screen's navigation view, kind picking the screen: 0 is the private folder screen's
 * back arrow, which closes that screen.
 */
class NavigationClickHandler(val activity: PrivateFolderMainActivity, val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        when (kind) {
            0 -> activity.finish()
        }
        return Unit
    }
}
