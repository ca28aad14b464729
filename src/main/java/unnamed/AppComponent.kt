package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import com.galtanex.recordaudio.R
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The application's singleton component: one provider per service, each building its object once.
 * The screens read the providers under the names their injectors use; a name and its *Provider
 * spelling are the same provider. The builds follow ServiceProviderFactory's table (the id in
 * each comment), which takes them over once its own dependencies are in the build.
 */
class AppComponent(@JvmField val contextModule: ContextModule) {
    private val context: Context get() = contextModule.context

    private fun <T> single(create: () -> T): Provider<T> {
        val value by lazy(create)
        return Provider { value }
    }

    // 3
    @JvmField val connectivityManagerProvider: Provider<ConnectivityManager> =
        single { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    // 1
    @JvmField val preferenceStoreProvider: Provider<PreferenceStore> = single { PreferenceStore(context) }
    // 2
    @JvmField val analyticsLoggerProvider: Provider<AnalyticsLogger> =
        single { AnalyticsLogger(connectivityManagerProvider.get()) }
    // 4
    @JvmField val adManagerProvider: Provider<AdManager> = single { AdManager() }
    // 5
    @JvmField val scopeProvider: Provider<CoroutineScope> =
        single { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    // 9
    @JvmField val appConfigProvider: Provider<AppConfig> =
        single { AppConfig(context, scopeProvider.get(), adManagerProvider.get()) }
    // 16
    @JvmField val audioConfigProvider: Provider<AudioConfig> = single { AudioConfig(context) }
    // 21
    @JvmField val inputMethodManagerProvider: Provider<InputMethodManager> =
        single { context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    // 20
    @JvmField val inputControllerProvider: Provider<InputController> =
        single { InputController(inputMethodManagerProvider.get()) }
    // 23
    @JvmField val networkMonitorProvider: Provider<NetworkMonitor> = single { NetworkMonitor() }
    // 22
    @JvmField val localeManagerProvider: Provider<LocaleManager2> =
        single { LocaleManager2(networkMonitorProvider.get(), preferenceStoreProvider.get()) }
    // 24
    @JvmField val animationProvider: Provider<Animation> =
        single { AnimationUtils.loadAnimation(context, R.anim.move_premium) }
    @JvmField val internalStoragePathsProvider: Provider<InternalStoragePathsProvider> =
        single { InternalStoragePathsProvider() }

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
    @JvmField val ioScopeProvider = scopeProvider
    @JvmField val internetControllerProvider = networkMonitorProvider
    @JvmField val sharedPrefProvider = preferenceStoreProvider
    @JvmField val sessionUtilsProvider = localeManagerProvider
    @JvmField val appLogEventsProvider = audioConfigProvider

    // 27
    @JvmField val audioManagerProvider: Provider<android.media.AudioManager> =
        single { context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager }

    // 26
    @JvmField val audioFocusHandlerProvider: Provider<AudioFocusHandler> =
        single { AudioFocusHandler(audioManagerProvider.get()) }

    // 29
    @JvmField val clipboardManagerProvider: Provider<android.content.ClipboardManager> =
        single { context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager }

    // 28
    @JvmField val copyControllerProvider: Provider<CopyController> =
        single { CopyController(clipboardManagerProvider.get()) }

    // 7: the Room database "avr_database" with its migrations 1 to 8
    @JvmField val databaseProvider: Provider<com.galtanex.recordaudio.roomDb.ApplicationDatabase> = single {
        androidx.room.Room.databaseBuilder(
            context, com.galtanex.recordaudio.roomDb.ApplicationDatabase::class.java, "avr_database"
        ).addMigrations(
            com.galtanex.recordaudio.roomDb.ApplicationDatabase.MIGRATION_1_2,
            com.galtanex.recordaudio.roomDb.ApplicationDatabase.MIGRATION_2_3,
            com.galtanex.recordaudio.roomDb.ApplicationDatabase.MIGRATION_3_4,
            com.galtanex.recordaudio.roomDb.ApplicationDatabase.MIGRATION_4_5,
            com.galtanex.recordaudio.roomDb.ApplicationDatabase.MIGRATION_5_6,
            com.galtanex.recordaudio.roomDb.ApplicationDatabase.MIGRATION_6_7,
            com.galtanex.recordaudio.roomDb.ApplicationDatabase.MIGRATION_7_8
        ).allowMainThreadQueries().build()
    }

    // 34: the bookmarks DAO (tbl_recording_bookmarks_table_new)
    @JvmField val bookmarkDaoProvider: Provider<AdDao> = single { databaseProvider.get().getBookmarkDao() }
    // VTTPlayingActivity: the clipboard helper (read as billingManagerProvider), the app settings
    // (read as speechHistoryProvider) and the notification service.
    @JvmField val billingManagerProvider: Provider<CopyController> =
        single { CopyController(context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager) }
    @JvmField val speechHistoryProvider = appConfigProvider
    @JvmField val notificationManagerProvider: Provider<android.app.NotificationManager> =
        single { context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager }

    // Voice changer screens (VoiceChangerActivity, VoiceChangerResultActivity): the injected base
    // fields under the names their injectors read, and the premium button's fade animation.
    @JvmField val inputEventHandlerProvider = adManagerProvider
    @JvmField val applicationScopeProvider = scopeProvider
    @JvmField val analyticsProvider = audioConfigProvider
    @JvmField val eventManagerProvider = inputControllerProvider
    @JvmField val preferencesProvider = preferenceStoreProvider
    @JvmField val themeManagerProvider = localeManagerProvider
    @JvmField val remoteSettingsProvider = appConfigProvider
    @JvmField val internetStatusProvider = networkMonitorProvider
    @JvmField val animAlphaProvider = animationProvider

    // 6: the voice-to-text rows' DAO (VTTPlayingActivity reads and saves a recording's text)
    @JvmField val speechDaoProvider: Provider<SpeechDao> = single { databaseProvider.get().getSpeechDao() }
    // Recorder tab (RecorderFragment): the injected base fields under the names its injector
    // reads, the battery and telephony services, and the application.
    @JvmField val billingHolderProvider = inputControllerProvider
    @JvmField val coroutineHelperProvider = scopeProvider
    // 32
    @JvmField val batteryManagerProvider: Provider<android.os.BatteryManager> =
        single { context.getSystemService(Context.BATTERY_SERVICE) as android.os.BatteryManager }
    // 30
    @JvmField val telephonyManagerProvider: Provider<android.telephony.TelephonyManager> =
        single { context.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager }
    fun application(): android.app.Application = context.applicationContext as android.app.Application
    // RecordingService, VoiceChangerRecorderActivity, RecorderFragment and the battery receivers:
    // the recording notification, the channel setting and the power manager.
    @JvmField val notificationHelperProvider: Provider<NotificationHelper> =
        single { NotificationHelper(context, notificationManagerProvider.get()) }
    @JvmField val channelHolderProvider: Provider<ChannelHolder> =
        single { ChannelHolder(preferenceStoreProvider.get()) }
    @JvmField val powerManagerProvider: Provider<android.os.PowerManager> =
        single { context.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager }
    /** RecordingService's entry point: the providers build on first get, so nothing is left to do. */
    fun initialize() {}
    /** The private folder's folder list and its folder store (PrivateFolderMainActivity). */
    @JvmField val playlistProviderProvider: Provider<PlaylistProvider> = single { PlaylistProvider(scopeProvider.get()) }
    /** The voice-to-text result screen's handle on its cached result (VoiceToTextResultActivity). */
    @JvmField val titleProvider: Provider<TextResultStore> = single { TextResultStore() }
    // ShowImportedRecordingsActivity: the injected base fields under the names its injector reads
    // (as VoiceChangerActivity's order: dispatcher, scope, analytics, input, prefs, locale, config,
    // network), and the storage paths.
    @JvmField val coreEngine1Provider = adManagerProvider
    @JvmField val coreEngine2Provider = scopeProvider
    @JvmField val coreEngine3Provider = audioConfigProvider
    @JvmField val coreEngine4Provider = inputControllerProvider
    @JvmField val coreEngine5Provider = preferenceStoreProvider
    @JvmField val coreEngine6Provider = localeManagerProvider
    @JvmField val coreEngine7Provider = appConfigProvider
    @JvmField val coreEngine8Provider = networkMonitorProvider
    @JvmField val internalStoragePathsProviderProvider = internalStoragePathsProvider

    /** The recorder's elapsed-time events, as a flow the screens collect. */
    @JvmField val observerChannelsProvider: Provider<ObserverChannels> = single {
        lateinit var channels: ObserverChannels
        channels = ObserverChannels { channels.events.tryEmit(it) }
        channels
    }
}
