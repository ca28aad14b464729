/*
 * Two one-way flags gate the splash: prepareSplash waits for each in turn, and the on…Done methods
 * raise them, in any order, as the start-up steps report.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * State of the splash that outlives a configuration change: whether the consent and monetization
 * start-up was launched, and whether its two steps have reported back.
 */
class SplashViewModel : ViewModel() {
    /** Set by the splash once it has launched the consent and monetization steps. */
    var monetizationInitialized = false

    private val consentDone = MutableStateFlow(false)
    private val monetizationDone = MutableStateFlow(false)

    /** Suspends until the consent step and then the monetization set-up have reported done. */
    suspend fun prepareSplash() {
        // first { it } returns at once when the flag is already true, so a report that came before
        // this call is not lost.
        consentDone.first { it }
        monetizationDone.first { it }
        Log.d("SplashViewModelTAG", "prepareSplash: consent and monetization done")
    }

    fun onConsentDone() {
        consentDone.value = true
    }

    fun onMonetizationDone() {
        monetizationDone.value = true
    }
}
