// Stand-ins for the consent flow's library types that ActionLambda case 1 uses (the consent form's
// result, Firebase's consent categories, the default Firebase app, the ad networks' privacy
// switches). No consent SDK, Firebase project or ad network is linked: the answers are kept here
// and nothing is sent.
package unnamed

import android.content.Context
import org.json.JSONObject

/** The consent form's outcome. */
enum class ConsentResult { SHOWN, ACCEPTED, FAILED }

/** Firebase's consent categories and their grant values. */
enum class ConsentCategory { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

enum class ConsentGrant { GRANTED, DENIED }

/** The screen the consent form was shown on. */
class ConsentHost(val context: Context)

/** Told when the consent form could not be shown or answered. */
fun interface ConsentFailureCallback {
    fun invoke()
}

/** Told once consent is settled and the ad networks may start. */
fun interface ConsentListener {
    fun onConsentReady()
}

/** Firebase's default app: its application context, usable once checked. */
class DefaultApp private constructor(val applicationContext: Context) {
    fun ensureUsable() {}

    companion object {
        /**
         * Builds a new object on every call and never throws, whereas FirebaseApp.getInstance()
         * returns one shared app and throws IllegalStateException when Firebase was not
         * initialized.
         */
        @JvmStatic
        fun getInstance(): DefaultApp = DefaultApp(com.galtanex.recordaudio.AppClass.appContext)
    }
}

/** The ad library's CCPA switch (kept, not sent). */
object AdPrivacySettings {
    var ccpaStatus: Boolean = false
        private set

    fun setCCPAStatus(status: Boolean) {
        ccpaStatus = status
    }
}

/** The consent object last given to InMobi. */
object InMobiConsentStore {
    var consentObject: JSONObject? = null
}

/** The step after consent (kind 22): the listener hears consent is ready; no ad network starts. */
class SuspendAction(
    private val host: ConsentHost,
    private val listener: ConsentListener,
    continuation: Any?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        listener.onConsentReady()
    }
}
