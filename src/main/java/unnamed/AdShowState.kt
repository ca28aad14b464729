/*
 * Two process-wide flags in a singleton. @JvmField exposes them to Java callers as plain static
 * fields, and nothing synchronizes access to them.
 */
package unnamed

/**
 * The app's full-screen-ad state: whether one is showing, and whether the app-open ad shows when
 * the app comes back. No ad network is linked into this build, so nothing sets them but the homes.
 */
object AdShowState {
    @JvmField var isAdShowing = false
    @JvmField var showAdOnResume = true
}
