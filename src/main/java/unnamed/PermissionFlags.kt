package unnamed

import com.galtanex.recordaudio.AppClass

/**
 * Whether app-open ads may show over the current screen. The paywall turns them off while it is
 * on screen (setEnabled(false) in onStart) and clears the switch when it goes (clear()).
 */
object PermissionFlags {
    var enabled = true
        private set

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        AppClass.suppressAds = !enabled
    }

    fun clear() {
        setEnabled(true)
    }

    /**
     * The app sent the user to its system settings page (true) or is back (false); while away,
     * the return is not an app open, so app-open ads stay off.
     */
    fun setSettingsOpened(opened: Boolean) {
        setEnabled(!opened)
    }
}
