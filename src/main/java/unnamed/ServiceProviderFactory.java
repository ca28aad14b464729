/*
 * Provides one application dependency per instance: the providerId fixed at construction selects a
 * switch branch in get, which builds that object, often from other providers on the shared
 * AppComponent. Branches cover system services looked up from the app context, a Room database and
 * the DAOs read from it, a default-dispatcher coroutine scope, preferences, notifications, input,
 * audio focus, clipboard, and ad or consent helpers. get keeps no cache, so branches that call new
 * or a builder run again on each call. An id outside 0 to 35 throws AssertionError.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.roomDb.ApplicationDatabase;

public final class ServiceProviderFactory implements javax.inject.Provider<Object> {
    public final AppComponent component;
    public final int providerId;

    /**
     * providerId must match a case in get; an invalid id is only detected when get runs.
     */
    public ServiceProviderFactory(AppComponent appComponent, int i) {
        this.component = appComponent;
        this.providerId = i;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.component;
        int i = this.providerId;
        switch (i) {
            case 0:
                return new ApplicationLifecycle();
            case 1:
                return new PreferenceStore(appComponent.contextModule.context);
            case 2:
                return new AnalyticsLogger((ConnectivityManager) appComponent.connectivityManagerProvider.get());
            case 3:
                // System-service branches look services up by their Context name string and call
                // getClass() as a null check, so a missing service throws NullPointerException
                // before the cast.
                Object systemService = appComponent.contextModule.context.getSystemService("connectivity");
                systemService.getClass();
                return (ConnectivityManager) systemService;
            case 4:
                kotlinx.coroutines.CoroutineDispatcher coroutineContextHolder = kotlinx.coroutines.Dispatchers.getDefault();
                AdManager coroutineContextHolderIo = new AdManager();
                // Null-checked before returning, as the DAO branches below are.
                ViewFinder.checkNotNull(coroutineContextHolderIo);
                return coroutineContextHolderIo;
            case 5:
                kotlinx.coroutines.CoroutineDispatcher coroutineContextHolder2 = kotlinx.coroutines.Dispatchers.getDefault();
                // A new scope on Dispatchers.Default on each call; branches 8 and 9 obtain theirs
                // through scopeProvider.
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(coroutineContextHolder2);
            case 6:
                // DAO branches fetch the database through databaseProvider, null-check it with
                // getClass(), then null-check the returned DAO with ViewFinder.checkNotNull.
                ApplicationDatabase applicationDatabase = (ApplicationDatabase) appComponent.databaseProvider.get();
                applicationDatabase.getClass();
                SpeechDao speechDao = applicationDatabase.getSpeechDao();
                ViewFinder.checkNotNull(speechDao);
                return speechDao;
            case 7:
                // Builds the database file named avr_database from the application context.
                androidx.room.RoomDatabase.Builder<ApplicationDatabase> databaseBuilder = androidx.room.Room.databaseBuilder(appComponent.contextModule.context, ApplicationDatabase.class, "avr_database");
                // Registers one migration per step from version 1 to 8, so Room can upgrade an
                // older file in sequence; without a path to the current version Room raises an
                // error on open instead of upgrading.
                databaseBuilder.addMigrations(ApplicationDatabase.MIGRATION_1_2, ApplicationDatabase.MIGRATION_2_3, ApplicationDatabase.MIGRATION_3_4, ApplicationDatabase.MIGRATION_4_5, ApplicationDatabase.MIGRATION_5_6, ApplicationDatabase.MIGRATION_6_7, ApplicationDatabase.MIGRATION_7_8);
                // Permits queries on the main thread, so DAO calls from the UI thread do not
                // throw.
                databaseBuilder.allowMainThreadQueries();
                return (ApplicationDatabase) databaseBuilder.build();
            case 8:
                // PlaylistProvider takes the scope, AdManager and AppConfig from the component's
                // providers, so those providers must be set up before this branch runs.
                return new PlaylistProvider((kotlinx.coroutines.CoroutineScope) appComponent.scopeProvider.get(), (AdManager) appComponent.adManagerProvider.get(), (AppConfig) appComponent.appConfigProvider.get());
            case 9:
                return new AppConfig(appComponent.contextModule.context, (kotlinx.coroutines.CoroutineScope) appComponent.scopeProvider.get(), (AdManager) appComponent.adManagerProvider.get());
            case 10:
                // Resolves the Application from the context and pulls the session, rewarded ad,
                // banner ad, consent and SDK wrapper objects from their providers.
                return new MonetizationLifecycleCallbacks(AppUtils.INSTANCE.findApplication(appComponent.contextModule.context), (RecordingSession) appComponent.recordingSessionProvider.get(), (RewardedAdDependency) appComponent.rewardedAdDependencyProvider.get(), (BannerAdDependency) appComponent.bannerAdDependencyProvider.get(), (ConsentDependency) appComponent.consentDependencyProvider.get(), (AppsFlyerSdk) appComponent.appsFlyerSdkProvider.get());
            case 11:
                Object systemService2 = appComponent.contextModule.context.getSystemService("connectivity");
                systemService2.getClass();
                // Unlike branch 2, this wraps a freshly looked-up ConnectivityManager instead of
                // going through connectivityManagerProvider.
                return new RecordingSession((ConnectivityManager) systemService2);
            case 12:
                // Passes five callback singletons along with the banner and consent dependencies
                // from their providers.
                return new RewardedAdDependency(RewardedAdLoadedCallback.INSTANCE, RewardedAdFailedCallback.INSTANCE, RewardedAdShownCallback.INSTANCE, RewardedAdDismissedCallback.INSTANCE, RewardedAdRewardCallback.INSTANCE, (BannerAdDependency) appComponent.bannerAdDependencyProvider.get(), (ConsentDependency) appComponent.consentDependencyProvider.get());
            case 13:
                return new BannerAdDependency((PreferenceStore) appComponent.preferenceStoreProvider.get());
            case 14:
                return new ConsentDependency();
            case 15:
                return new AppsFlyerSdk(appComponent.contextModule.context);
            case 16:
                return new AudioConfig(appComponent.contextModule.context);
            case 17:
                Object systemService3 = appComponent.contextModule.context.getSystemService("power");
                systemService3.getClass();
                return (PowerManager) systemService3;
            case 18:
                // NotificationHelper receives its NotificationManager through
                // notificationManagerProvider rather than a direct lookup.
                return new NotificationHelper(appComponent.contextModule.context, (NotificationManager) appComponent.notificationManagerProvider.get());
            case 19:
                Object systemService4 = appComponent.contextModule.context.getSystemService("notification");
                systemService4.getClass();
                return (NotificationManager) systemService4;
            case 20:
                return new InputController((InputMethodManager) appComponent.inputMethodManagerProvider.get());
            case 21:
                Object systemService5 = appComponent.contextModule.context.getSystemService("input_method");
                systemService5.getClass();
                return (InputMethodManager) systemService5;
            case 22:
                // Branches 13, 22 and 25 all draw from preferenceStoreProvider; this one also
                // takes the NetworkMonitor from its provider.
                return new LocaleManager2((NetworkMonitor) appComponent.networkMonitorProvider.get(), (PreferenceStore) appComponent.preferenceStoreProvider.get());
            case 23:
                return new NetworkMonitor();
            case 24:
                // Loads the animation resource from the context; getClass() rejects a null result.
                Animation loadAnimation = AnimationUtils.loadAnimation(appComponent.contextModule.context, R.anim.move_premium);
                loadAnimation.getClass();
                return loadAnimation;
            case 25:
                return new SettingsHolder((PreferenceStore) appComponent.preferenceStoreProvider.get());
            case 26:
                // AudioFocusHandler and CopyController likewise take their system managers through
                // providers, for audio and clipboard.
                return new AudioFocusHandler((AudioManager) appComponent.audioManagerProvider.get());
            case 27:
                Object systemService6 = appComponent.contextModule.context.getSystemService("audio");
                systemService6.getClass();
                return (AudioManager) systemService6;
            case 28:
                return new CopyController((ClipboardManager) appComponent.clipboardManagerProvider.get());
            case 29:
                Object systemService7 = appComponent.contextModule.context.getSystemService("clipboard");
                systemService7.getClass();
                return (ClipboardManager) systemService7;
            case 30:
                Object systemService8 = appComponent.contextModule.context.getSystemService("phone");
                systemService8.getClass();
                return (TelephonyManager) systemService8;
            case 31:
                return new ChannelHolder();
            case 32:
                // The phone and batterymanager lookups return the raw manager with no wrapper.
                Object systemService9 = appComponent.contextModule.context.getSystemService("batterymanager");
                systemService9.getClass();
                return (BatteryManager) systemService9;
            case 33:
                ApplicationDatabase applicationDatabase2 = (ApplicationDatabase) appComponent.databaseProvider.get();
                applicationDatabase2.getClass();
                AdSdkManager recordingDao = applicationDatabase2.getRecordingDao();
                ViewFinder.checkNotNull(recordingDao);
                return recordingDao;
            case 34:
                ApplicationDatabase applicationDatabase3 = (ApplicationDatabase) appComponent.databaseProvider.get();
                applicationDatabase3.getClass();
                AdDao bookmarkDao = applicationDatabase3.getBookmarkDao();
                ViewFinder.checkNotNull(bookmarkDao);
                return bookmarkDao;
            case 35:
                ApplicationDatabase applicationDatabase4 = (ApplicationDatabase) appComponent.databaseProvider.get();
                applicationDatabase4.getClass();
                DataStoreHolder backupDao = applicationDatabase4.getBackupDao();
                ViewFinder.checkNotNull(backupDao);
                return backupDao;
            default:
                // The error message is the unknown id.
                throw new AssertionError(i);
        }
    }
}
