/*
 * Holds the services the app's tab fragments use, taken from the app component in onAttach, so
 * none of the lateinit fields may be read before the fragment is attached. View models are built
 * by a factory that passes the settings store to RecordingTimerViewModel and sends every other
 * class to the fragment's default factory. Many small accessors return the same store or host
 * activity under different names, one for each caller's spelling. The ad loader is made lazily and
 * kept by the fragment once made.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.galtanex.recordaudio.R

/**
 * Base of the app's tab fragments. It fills the services the fragments read from the app
 * component when attached (what Hilt's generated base did) and builds their view models.
 */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    // The getter takes another JVM name so getPreferenceStore() below can exist for callers that
    // spell the store that way.
    @get:JvmName("preferenceStoreValue")
    lateinit var preferenceStore: PreferenceStore
    lateinit var notificationManager: NotificationManager
    lateinit var appConfig: AppConfig
    lateinit var audioConfig: AudioConfig
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var inputController: InputController

    /** The icon tints applyTheme uses in night and day mode (colour resources). */
    val nightIconColor = R.color.white
    val dayIconColor = R.color.blackColor

    /** The host activity: dialogs and toasts of the fragment are built on it. */
    val appContext: FragmentActivity get() = requireActivity()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the component is not an AppComponent; every attach
        // calls each provider's get() again and refills the fields.
        val component = ComponentLookup.getAppComponent(context) as AppComponent
        preferenceStore = component.preferenceStoreProvider.get()
        notificationManager = component.notificationManagerProvider.get()
        appConfig = component.appConfigProvider.get()
        audioConfig = component.audioConfigProvider.get()
        analyticsLogger = component.analyticsLoggerProvider.get()
        inputController = component.inputControllerProvider.get()
        adManager = component.adManagerProvider.get()
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached, so colours can
     * only be resolved while it is attached.
     */
    fun colorOf(colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

    /**
     * The fragments' view models: those that take a service get it here, the others are made by
     * the fragment's own default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // The default factory is read when the getter runs and is captured by the anonymous
            // factory, so any class it does not match falls back to it.
            val fallback = super.defaultViewModelProviderFactory
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    when (modelClass) {
                        // preferenceStore is read when the model is created, so creation must come
                        // after onAttach or the lateinit read throws.
                        RecordingTimerViewModel::class.java -> RecordingTimerViewModel(preferenceStore) as T
                        else -> fallback.create(modelClass, extras)
                    }
            }
        }

    /** The settings store, in the getter form the kind-switch classes call. */
    fun preferenceStore(): PreferenceStore = preferenceStore

    // Recorder tab (RecorderFragment): the services its injector fills and the helpers it calls.
    lateinit var internetController: NetworkMonitor
    /**
     * Starts null; the recorder's save click casts it to InputController, so it must be set before
     * that click.
     */
    var billingHolder: Any? = null
    open lateinit var adManager: AdManager
    lateinit var coroutineHelper: kotlinx.coroutines.CoroutineScope
    private var fragmentAdsLoader: AdsLoader? = null

    /** The IO dispatcher the fragment's background steps run on. */
    fun adManager(): AdManager = adManager

    /** The application scope the fragment's background steps are launched in. */
    fun coroutineHelper(): kotlinx.coroutines.CoroutineScope = coroutineHelper

    fun requireActivityCompat(): FragmentActivity = requireActivity()

    /** The settings store, under the name the recorder tab reads it by. */
    fun recordingViewModel(): PreferenceStore = preferenceStore

    fun analyticsHolder(): AnalyticsLogger = analyticsLogger

    /** The fragment's ad placements, one loader per fragment. */
    fun adsLoader(): AdsLoader {
        // Made on the first call from the host activity and returned again after that;
        // requireActivity throws if the fragment is detached.
        if (fragmentAdsLoader == null) fragmentAdsLoader = AdsLoader(requireActivity())
        return fragmentAdsLoader!!
    }

    fun color(colorRes: Int): Int = colorOf(colorRes)

    /** The recorder's text and icon tints in day and night mode (colour resources). */
    val lightModeColor = R.color.blackColor
    val darkModeColor = R.color.white

    /** Runs action on the main thread after delayMs. */
    fun runDelayed(action: Runnable, delayMs: Long) {
        // Each call posts through a new main-looper Handler, and nothing here cancels the post, so
        // the action may run after the fragment is detached.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action, delayMs)
    }

    fun toast(message: String) {
        // Shown with the host activity as context, so the fragment has to be attached.
        MediaUtils.showToast(requireActivity(), message)
    }
    /** The settings store, in the getter spelling the recorder's callbacks use. */
    fun getPreferenceStore(): PreferenceStore = preferenceStore

    /** The host activity, in the spelling the kind-switch classes use. */
    fun requireHostActivity(): FragmentActivity = requireActivity()
    /** The activity hosting this fragment, in the form the kind-switch classes call. */
    fun hostActivity(): FragmentActivity = requireActivity()

    /** The settings store, in the spelling the files tab (FilesFragment) reads it by. */
    fun getPrefs(): PreferenceStore = preferenceStore

    /** The host activity under the name MultiTypeHolder's selection cases call (open: RecorderFragment spells it too). */
    open fun getHostActivity(): FragmentActivity = requireActivity()
}
