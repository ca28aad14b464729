/*
 * Wraps the settings store together with one in-memory switch. The Controller starts disabled, and
 * its flag changes only through setEnabled.
 */
package unnamed

/**
 * The settings the component holds (ServiceProviderFactory id 25 builds it from the settings
 * store): its controller's enabled state (CoroutineTask case 8 switches it on) and the app's fixed
 * links (the paywall's terms link).
 */
class SettingsHolder(val preferenceStore: PreferenceStore) {
    /**
     * Each holder gets one Controller, created with it.
     */
    val controller = Controller()

    class Controller {
        var isEnabled = false
            private set

        fun setEnabled(enabled: Boolean) {
            isEnabled = enabled
        }
    }

    companion object {
        const val LINK_TERMS_OF_USE = "https://policy.example/terms"
    }
}
