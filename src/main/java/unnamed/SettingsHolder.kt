package unnamed

/** The app's fixed links (the paywall's terms link). */
object SettingsHolder {
    const val LINK_TERMS_OF_USE = "https://policy.example/terms"
}
