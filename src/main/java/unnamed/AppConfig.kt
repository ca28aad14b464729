/*
 * Holds the app's configuration in two layers. Instance members read the private settings file on
 * each call, so they always show the latest stored flags. The companion holds the per-screen ad
 * and layout switches as plain mutable statics with built-in defaults. isAdsEnabled and isPremium
 * read the same purchase key with default false, so one is always the negation of the other: a
 * fresh install shows ads and is not premium. The lambda members take no arguments; the fixed ones
 * always return true.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The app's configuration: the first-run flags the screens branch on, read from the settings.
 */
class AppConfig(val context: Context, val scope: CoroutineScope, val dispatcher: AdManager) {
    /**
     * The settings file shares its keys with PreferenceStore and is opened in private mode. No
     * value from it is cached here, so a write made elsewhere shows up on the next read.
     */
    val prefs = context.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)

    /** Whether a first run shows the onboarding pages after the language screen. */
    val isNativeOnboardingEnabled: () -> Any = { true }

    /**
     * One Settings object per AppConfig; because it is an inner class, it reads this instance's
     * prefs.
     */
    val settings = Settings()

    /**
     * languageSelected is typed Any but always yields a boxed Boolean, so callers have to cast it.
     * It reads the file each time it is invoked, and gives false until the key is written.
     */
    inner class Settings {
        /** Whether the user already picked an app language. */
        val languageSelected: () -> Any = { prefs.getBoolean(PreferenceStore.KEY_LANGUAGE_SELECTED, false) }
    }

    /** Whether the screens show ads: not once the store has reported the premium purchase. */
    fun isAdsEnabled(): Boolean = !prefs.getBoolean(PreferenceStore.KEY_PURCHASED, false)

    /** The speech-recognition language code (the voice-to-text tab's language), "en" by default. */
    fun getSelectedLanguage(): String? = prefs.getString(PreferenceStore.KEY_SPEECH_LANGUAGE, "en")

    /** Whether the store has reported the premium purchase. */
    fun isPremium(): Boolean = prefs.getBoolean(PreferenceStore.KEY_PURCHASED, false)

    /** Remote switch: whether the home screen shows the limited offer to users who are not pro. */
    val showLimitedOffer: () -> Boolean = { true }

    /**
     * The remote switches and ad ids of the other-version screens (config.AppConfig), with their
     * defaults; no remote config is fetched in this build.
     */
    companion object {
        /** How long the exit screen stays before it closes, in seconds. */
        @JvmField var exitDelaySeconds = 3

        /** Which home the language screen opens: "New" the drawer home, anything else the tabbed home. */
        @JvmField var mainScreenType = "New"

        /**
         * Placement names and ad ids per screen. Being mutable statics, a write from any screen is
         * seen by every other, and each new process starts again from these declared values.
         */
        @JvmField var adPlacementHome = "Home_Native"
        @JvmField var adIdHome = ""
        @JvmField var adPlacementMain = "Main_Inter"
        @JvmField var adIdMain = ""
        @JvmField var adFlagMain = true
        @JvmField var adPlacementSettings = "Settings_Inter"
        @JvmField var adIdSettings = ""
        @JvmField var settingsInterCounterLimit = 2
        @JvmField var isLanguageNativeEnabled = true
        @JvmField var languageNativeAdId = ""

        // The other version's settings, tuning and colour-scheme screens' switches.
        @JvmField var interstitialPlacement: String = "Setting_Back_Inter"
        @JvmField var showAds: Boolean = true
        @JvmField var AD_PLACEMENT: String = "Color_Scheme_Inter"
        // The other version's homes' switches: the exit dialog's ads and the native ad of the tabbed home.
        @JvmField var adsEnabled = true
        /**
         * nextScreenId starts at 0; the screens that read it decide what its values mean.
         */
        @JvmField var nextScreenId = 0
        @JvmField var nativeAdEnabled = true
        @JvmField var nativeAdId = ""

        // The trim editor's banner
        @JvmField var bannerEnabled = true
        @JvmField var bannerAdUnitId = ""

        // The older player's ad layout ("Old": one of the bottom and middle frames) and exit ad
        @JvmField var adVariant = "Old"
        @JvmField var bottomAdVisible = true
        // (nativeAdEnabled / nativeAdId: the homes' switches above, kept once)
        @JvmField var nativeAdFlag = false
        @JvmField var exitAdId = ""
        @JvmField var exitAdIdAlt = ""

        // The app-open ad's switches
        @JvmField var appOpenAdsEnabled = true
        /**
         * Run-time flags for the app-open ad; the blocked and showing states start false and are
         * flipped by the ad code while the app runs.
         */
        @JvmField var isAppOpenBlocked = false
        @JvmField var isInterstitialShowing = false
        @JvmField var showAdOnStart = true
        @JvmField var showAdOnResume = true

        // The ad switches of the older private-folder screens (s8/config/a9.AppConfig);
        // the ad stand-in serves no fill.
        @JvmField var AD_ENABLED = true
        /**
         * Paired enable switches per private-folder screen: each screen has an overall flag plus
         * native, banner and collapsible flags. Natives start on, banners and collapsibles off.
         */
        @JvmField var adFlag = true
        @JvmField var resetPasswordAdEnabled = true
        @JvmField var resetPasswordNativeEnabled = true
        @JvmField var resetPasswordBannerEnabled = false
        @JvmField var resetPasswordCollapsibleEnabled = false
        @JvmField var resetPasswordAdId = ""
        @JvmField var privatePinAdEnabled = true
        @JvmField var privatePinNativeEnabled = true
        @JvmField var privatePinBannerEnabled = false
        @JvmField var privatePinCollapsibleEnabled = false
        @JvmField var privatePinAdId = ""
        @JvmField var admobInterPrivateFolderLogin = ""
        @JvmField var priorityInterPrivateFolderLogin = ""
        @JvmField var privatePinRegisterAdEnabled = true
        @JvmField var privatePinRegisterNativeEnabled = true
        @JvmField var privatePinRegisterBannerEnabled = false
        @JvmField var privatePinRegisterCollapsibleEnabled = false
        @JvmField var privatePinRegisterAdId = ""
        @JvmField var admobInterPrivateFolderRegister = ""
        @JvmField var priorityInterPrivateFolderRegister = ""
        @JvmField var privateFolderRegisterInterCounter = 2
        @JvmField var isBannerAdEnabled = true
        /**
         * Placement name for the private-folder file list; like the other placement strings, it is
         * only a default that screens can overwrite.
         */
        @JvmField var adUnitConfig = "PlaylistPrivateFolderFiles_Inter"
        @JvmField var isCompactLayout = true
        @JvmField var isSelectionMode = true
        @JvmField var screenTitle = ""
        @JvmField var showAdPrompt = false
        @JvmField var adPlacement = "Private_Folder_Inter"
        @JvmField var adPlacementPasscode = "Private_Folder_Login_Inter"
        @JvmField var adIdPasscode = ""
        @JvmField var isLoginNativeEnabled = true
        @JvmField var isLoginBannerEnabled = false
        @JvmField var loginNativeAdId = ""
        @JvmField var isLoginCollapsibleEnabled = false
        @JvmField var isLoginBannerBottom = true
        @JvmField var interstitialAdId = ""
        @JvmField var interstitialAdIdAlt = ""
        @JvmField var interstitialFlag = 2
        @JvmField var showBannerTop = true
        @JvmField var bannerAdId = ""
        @JvmField var showBannerMid = false
        @JvmField var showBannerBottom = true
        @JvmField var privateFolderInterEnabled = true
        @JvmField var privateFolderInterId = ""
    }
}
