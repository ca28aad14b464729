/*
 * Builds every app-wide service lazily and hands it out through Provider fields, one instance per
 * binding for the life of the component. Each binding passes this component and an id to
 * ServiceProviderFactory, which can read other providers to build its object; the result is cast
 * to the field's type, so a wrong id fails with ClassCastException on the first get, not at
 * start-up. Many fields are only a second name for an existing Provider object and so give the
 * same instance. Properties are set in declaration order, so every alias has to stay below the
 * field it copies.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import com.galtanex.recordaudio.R
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * The application's singleton component: one provider per service, each building its object once.
 * The screens read the providers under the names their injectors use; a name and its *Provider
 * spelling are the same provider. ServiceProviderFactory's table builds each object (the id in
 * each comment).
 */
class AppComponent(@JvmField val contextModule: ContextModule) : NotificationActionInjector {
    /**
     * Read through contextModule on every access instead of being cached, so it always gives
     * whatever context the module currently holds.
     */
    private val context: Context get() = contextModule.context

    /**
     * Wraps create in Kotlin's default synchronized lazy. The first get runs create, and every
     * later get, from any thread, returns that same object. If create throws, nothing is stored
     * and the next get tries again.
     */
    private fun <T> single(create: () -> T): Provider<T> {
        val value by lazy(create)
        // The provider only captures the delegate, so no object is built until the first get.
        return Provider { value }
    }

    // 3
    @JvmField val connectivityManagerProvider: Provider<ConnectivityManager> =
        single { ServiceProviderFactory(this, 3).get() as ConnectivityManager }
    // 1
    @JvmField val preferenceStoreProvider: Provider<PreferenceStore> = single { ServiceProviderFactory(this, 1).get() as PreferenceStore }
    // 2
    @JvmField val analyticsLoggerProvider: Provider<AnalyticsLogger> =
        single { ServiceProviderFactory(this, 2).get() as AnalyticsLogger }
    // 4
    @JvmField val adManagerProvider: Provider<AdManager> = single { ServiceProviderFactory(this, 4).get() as AdManager }
    // 5
    @JvmField val scopeProvider: Provider<CoroutineScope> =
        single { ServiceProviderFactory(this, 5).get() as CoroutineScope }
    // 9
    @JvmField val appConfigProvider: Provider<AppConfig> =
        single { ServiceProviderFactory(this, 9).get() as AppConfig }
    // 16
    @JvmField val audioConfigProvider: Provider<AudioConfig> = single { ServiceProviderFactory(this, 16).get() as AudioConfig }
    // 21
    @JvmField val inputMethodManagerProvider: Provider<InputMethodManager> =
        single { ServiceProviderFactory(this, 21).get() as InputMethodManager }
    // 20
    @JvmField val inputControllerProvider: Provider<InputController> =
        single { ServiceProviderFactory(this, 20).get() as InputController }
    // 23
    @JvmField val networkMonitorProvider: Provider<NetworkMonitor> = single { ServiceProviderFactory(this, 23).get() as NetworkMonitor }
    // 22
    @JvmField val localeManagerProvider: Provider<LocaleManager2> =
        single { ServiceProviderFactory(this, 22).get() as LocaleManager2 }
    // 24
    @JvmField val animationProvider: Provider<Animation> =
        single { ServiceProviderFactory(this, 24).get() as Animation }
    /**
     * Built directly instead of through ServiceProviderFactory, so it has no id and depends on no
     * other service.
     */
    @JvmField val internalStoragePathsProvider: Provider<InternalStoragePathsProvider> =
        single { InternalStoragePathsProvider() }

    /**
     * Each alias stores the same Provider object as its source, so both names give one instance.
     * Had it been declared above that source, the source would still be null when this line ran,
     * and the alias would hold null.
     */
    @JvmField val coroutineScopeProvider = scopeProvider
    @JvmField val adManager = adManagerProvider
    @JvmField val coroutineScope = scopeProvider
    @JvmField val analyticsLogger = analyticsLoggerProvider
    @JvmField val inputController = inputControllerProvider
    @JvmField val preferenceStore = preferenceStoreProvider
    @JvmField val localeManager = localeManagerProvider
    @JvmField val networkMonitor = networkMonitorProvider
    @JvmField val audioConfig = audioConfigProvider

    // Player screens (NewPlayingActivity, VTTPlayingActivity): the injected base fields under the
    // names their injectors read, plus audio focus and the clipboard.
    @JvmField val mainDispatcherProvider = adManagerProvider
    /**
     * More same-object aliases: for example, ioScopeProvider.get() returns the very CoroutineScope
     * that scopeProvider built with id 5, and sharedPrefProvider the PreferenceStore from id 1.
     */
    @JvmField val ioScopeProvider = scopeProvider
    @JvmField val internetControllerProvider = networkMonitorProvider
    @JvmField val sharedPrefProvider = preferenceStoreProvider
    @JvmField val sessionUtilsProvider = localeManagerProvider
    @JvmField val appLogEventsProvider = audioConfigProvider

    // 27
    @JvmField val audioManagerProvider: Provider<android.media.AudioManager> =
        single { ServiceProviderFactory(this, 27).get() as android.media.AudioManager }

    // 26
    @JvmField val audioFocusHandlerProvider: Provider<AudioFocusHandler> =
        single { ServiceProviderFactory(this, 26).get() as AudioFocusHandler }

    // 29
    @JvmField val clipboardManagerProvider: Provider<android.content.ClipboardManager> =
        single { ServiceProviderFactory(this, 29).get() as android.content.ClipboardManager }

    // 28
    @JvmField val copyControllerProvider: Provider<CopyController> =
        single { ServiceProviderFactory(this, 28).get() as CopyController }

    // 7: the Room database "avr_database" with its migrations 1 to 8 (built in ServiceProviderFactory)
    @JvmField val databaseProvider: Provider<com.galtanex.recordaudio.roomDb.ApplicationDatabase> =
        single { ServiceProviderFactory(this, 7).get() as com.galtanex.recordaudio.roomDb.ApplicationDatabase }

    // 34: the bookmarks DAO (tbl_recording_bookmarks_table_new)
    @JvmField val bookmarkDaoProvider: Provider<AdDao> = single { ServiceProviderFactory(this, 34).get() as AdDao }
    // VTTPlayingActivity: the clipboard helper (read as billingManagerProvider), the app settings
    // (read as speechHistoryProvider) and the notification service.
    @JvmField val billingManagerProvider: Provider<CopyController> =
        single { ServiceProviderFactory(this, 28).get() as CopyController }
    /**
     * speechHistoryProvider is only appConfigProvider. billingManagerProvider just above wraps a
     * single of its own, though, so it builds a second CopyController with id 28, apart from the
     * one copyControllerProvider gives.
     */
    @JvmField val speechHistoryProvider = appConfigProvider
    /**
     * Id 19, built once on the first get, like the other bindings.
     */
    @JvmField val notificationManagerProvider: Provider<android.app.NotificationManager> =
        single { ServiceProviderFactory(this, 19).get() as android.app.NotificationManager }

    // Voice changer screens (VoiceChangerActivity, VoiceChangerResultActivity): the injected base
    // fields under the names their injectors read, and the premium button's fade animation.
    @JvmField val inputEventHandlerProvider = adManagerProvider
    /**
     * applicationScopeProvider, coroutineHelperProvider, coreEngine2Provider and ioScopeProvider
     * all return the one CoroutineScope from id 5; likewise every preferences alias gives the id 1
     * store.
     */
    @JvmField val applicationScopeProvider = scopeProvider
    @JvmField val analyticsProvider = audioConfigProvider
    @JvmField val eventManagerProvider = inputControllerProvider
    @JvmField val preferencesProvider = preferenceStoreProvider
    @JvmField val themeManagerProvider = localeManagerProvider
    @JvmField val remoteSettingsProvider = appConfigProvider
    @JvmField val internetStatusProvider = networkMonitorProvider
    @JvmField val animAlphaProvider = animationProvider

    // 6: the voice-to-text rows' DAO (VTTPlayingActivity reads and saves a recording's text)
    @JvmField val speechDaoProvider: Provider<SpeechDao> = single { ServiceProviderFactory(this, 6).get() as SpeechDao }
    // Recorder tab (RecorderFragment): the injected base fields under the names its injector
    // reads, the battery and telephony services, and the application.
    @JvmField val billingHolderProvider = inputControllerProvider
    /**
     * coroutineHelperProvider is scopeProvider again, and billingHolderProvider above is
     * inputControllerProvider (id 20).
     */
    @JvmField val coroutineHelperProvider = scopeProvider
    // 32
    @JvmField val batteryManagerProvider: Provider<android.os.BatteryManager> =
        single { ServiceProviderFactory(this, 32).get() as android.os.BatteryManager }
    // 30
    @JvmField val telephonyManagerProvider: Provider<android.telephony.TelephonyManager> =
        single { ServiceProviderFactory(this, 30).get() as android.telephony.TelephonyManager }
    /**
     * Casts the application context on each call; no provider holds the Application, so it is read
     * fresh through contextModule every time.
     */
    fun application(): android.app.Application = context.applicationContext as android.app.Application
    // RecordingService, VoiceChangerRecorderActivity, RecorderFragment and the battery receivers:
    // the recording notification, the channel setting and the power manager.
    @JvmField val notificationHelperProvider: Provider<NotificationHelper> =
        single { ServiceProviderFactory(this, 18).get() as NotificationHelper }
    /**
     * Id 31, built on the first get.
     */
    @JvmField val channelHolderProvider: Provider<ChannelHolder> =
        single { ServiceProviderFactory(this, 31).get() as ChannelHolder }
    /**
     * Id 17; the system service is fetched once and reused from then on.
     */
    @JvmField val powerManagerProvider: Provider<android.os.PowerManager> =
        single { ServiceProviderFactory(this, 17).get() as android.os.PowerManager }
    /** RecordingService's entry point: the providers build on first get, so nothing is left to do. */
    fun initialize() {}
    /** The private folder's folder list and its folder store (PrivateFolderMainActivity). */
    @JvmField val playlistProviderProvider: Provider<PlaylistProvider> = single { ServiceProviderFactory(this, 8).get() as PlaylistProvider }
    /** The voice-to-text result screen's handle on its cached result (VoiceToTextResultActivity). */
    @JvmField val titleProvider: Provider<TextResultStore> = single { TextResultStore() }
    // ShowImportedRecordingsActivity: the injected base fields under the names its injector reads
    // (as VoiceChangerActivity's order: dispatcher, scope, analytics, input, prefs, locale, config,
    // network), and the storage paths.
    @JvmField val coreEngine1Provider = adManagerProvider
    /**
     * The coreEngine names run dispatcher, scope, analytics, input, prefs, locale, config,
     * network, and each is the matching provider object. So coreEngine5Provider.get() is the same
     * PreferenceStore as preferenceStoreProvider.get().
     */
    @JvmField val coreEngine2Provider = scopeProvider
    @JvmField val coreEngine3Provider = audioConfigProvider
    @JvmField val coreEngine4Provider = inputControllerProvider
    @JvmField val coreEngine5Provider = preferenceStoreProvider
    @JvmField val coreEngine6Provider = localeManagerProvider
    @JvmField val coreEngine7Provider = appConfigProvider
    @JvmField val coreEngine8Provider = networkMonitorProvider
    /**
     * The storage-paths provider under a doubled name; it is the same object as
     * internalStoragePathsProvider.
     */
    @JvmField val internalStoragePathsProviderProvider = internalStoragePathsProvider

    /** The recorder's elapsed-time events, as a flow the screens collect. */
    @JvmField val observerChannelsProvider: Provider<ObserverChannels> = single {
        // lateinit lets the constructor's callback refer to the object that is still being built.
        // The lambda reads channels only when it runs, and that must happen after the assignment
        // on the next line, or it throws UninitializedPropertyAccessException.
        lateinit var channels: ObserverChannels
        // Each value the callback receives is forwarded to this same object's events through
        // tryEmit.
        channels = ObserverChannels { channels.events.tryEmit(it) }
        // The lazy stores this one object, so every collector of observerChannelsProvider sees the
        // same events.
        channels
    }

    // ServiceProviderFactory's remaining bindings (the monetization start-up and its dependencies,
    // the app lifecycle, the settings holder and the recordings/backup DAOs), each built once.
    // 0
    @JvmField val applicationLifecycleProvider: Provider<ApplicationLifecycle> = single { ServiceProviderFactory(this, 0).get() as ApplicationLifecycle }
    // 10
    @JvmField val monetizationLifecycleCallbacksProvider: Provider<MonetizationLifecycleCallbacks> =
        single { ServiceProviderFactory(this, 10).get() as MonetizationLifecycleCallbacks }
    // 11
    @JvmField val recordingSessionProvider: Provider<RecordingSession> = single { ServiceProviderFactory(this, 11).get() as RecordingSession }
    // 12
    @JvmField val rewardedAdDependencyProvider: Provider<RewardedAdDependency> = single { ServiceProviderFactory(this, 12).get() as RewardedAdDependency }
    // 13
    @JvmField val bannerAdDependencyProvider: Provider<BannerAdDependency> = single { ServiceProviderFactory(this, 13).get() as BannerAdDependency }
    // 14
    @JvmField val consentDependencyProvider: Provider<ConsentDependency> = single { ServiceProviderFactory(this, 14).get() as ConsentDependency }
    // 15
    @JvmField val appsFlyerSdkProvider: Provider<AppsFlyerSdk> = single { ServiceProviderFactory(this, 15).get() as AppsFlyerSdk }
    // 25
    @JvmField val settingsHolderProvider: Provider<SettingsHolder> = single { ServiceProviderFactory(this, 25).get() as SettingsHolder }
    // 33
    @JvmField val recordingDaoProvider: Provider<AdSdkManager> = single { ServiceProviderFactory(this, 33).get() as AdSdkManager }
    // 35
    @JvmField val backupDaoProvider: Provider<DataStoreHolder> = single { ServiceProviderFactory(this, 35).get() as DataStoreHolder }
    // The settings file under the name the older battery receiver reads
    @JvmField val sharedPrefsProvider: Provider<PreferenceStore> = preferenceStoreProvider
}
