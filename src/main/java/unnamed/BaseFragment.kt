package unnamed

import android.app.NotificationManager
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galtanex.recordaudio.R

/**
 * Base of the app's tab fragments. It fills the services the fragments read from the app
 * component when attached (what Hilt's generated base did) and builds their view models.
 */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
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
        val component = ComponentLookup.getAppComponent(context) as AppComponent
        preferenceStore = component.preferenceStoreProvider.get()
        notificationManager = component.notificationManagerProvider.get()
        appConfig = component.appConfigProvider.get()
        audioConfig = component.audioConfigProvider.get()
        analyticsLogger = component.analyticsLoggerProvider.get()
        inputController = component.inputControllerProvider.get()
        injectDependencies(component)
    }

    /** The subclass's own injected fields. */
    open fun injectDependencies(component: AppComponent) {}

    fun colorOf(colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

    /** The fragments' view models, built with the services they take. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer { RecordingTimerViewModel(preferenceStore) }
            initializer { SubscriptionViewModel() }
        }

    /** The settings store, in the getter form the kind-switch classes call. */
    fun preferenceStore(): PreferenceStore = preferenceStore

    /** The activity hosting this fragment, in the form the kind-switch classes call. */
    fun hostActivity(): FragmentActivity = requireActivity()
}
