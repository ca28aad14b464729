/*
 * Exposes the splash screen's routing checks as lambdas, so each check reads the preferences
 * afresh when it is called rather than when the object is built. The premium check treats a
 * missing purchase key as false, so a fresh install gets the premium screen.
 */
package unnamed

import com.galtanex.recordaudio.BaseActivity

/**
 * What the splash still owes a first run: the language choice, then onboarding, else home.
 */
class NavigationFlags(private val activity: BaseActivity) {
    val isLoadingDone: () -> Boolean = { activity.isFinishing }
    val isLanguageRequired: () -> Boolean = { !activity.sharedPref.isLanguageSelected() }
    /**
     * Onboarding is due only while the stored pending state equals exactly
     * "BP_ONBOARDING_PENDING".
     */
    val isOnboardingRequired: () -> Boolean = { activity.sharedPref.pendingState() == "BP_ONBOARDING_PENDING" }

    /** No discount offer is configured in this build, so no offer screen is ever due. */
    val shouldUserGetOfferScreen: () -> Boolean = { false }

    /** The premium screen is due while nothing has been purchased. */
    val shouldShowPremiumScreen: () -> Boolean =
        { !activity.sharedPref.preferences.getBoolean(PreferenceStore.KEY_PURCHASED, false) }

    /** Whether the paywall opened from the splash goes on to the rest of the first-run flow. */
    val isNextFlowEnabled: () -> Boolean = { true }

    /** The language choice is still due. */
    val isFirstTimeLanguage: () -> Boolean = { isLanguageRequired() }

    /** Onboarding is still due. */
    val isFirstTimeOnboarding: () -> Boolean = { isOnboardingRequired() }
}
