/*
 * Common base for every screen. onCreate resolves two colour ints and routes every back press
 * through handleBackPress to initViews, which finishes by default. Services come from public
 * fields that stay null unless injectDependencies or injectBaseFields fills them. The settings
 * store, navigation flags, ad loader, handler and keyboard helper are each created on first use
 * and then reused. Many methods are aliases that return that same AdsLoader, NavigationFlags or
 * settings store, so every ad placement of a screen goes through one loader and every settings
 * read goes through appSettingsStore.
 */
package com.galtanex.recordaudio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlinx.coroutines.CoroutineScope;
import unnamed.ActivityComponentImpl;
import unnamed.ActivityContext;
import unnamed.AdManager;
import unnamed.AdsLoader;
import unnamed.AnalyticsLogger;
import unnamed.AppComponent;
import unnamed.AppConfig;
import unnamed.AudioConfig;
import unnamed.ComponentLookup;
import unnamed.InputController;
import unnamed.LocaleManager2;
import unnamed.NavigationFlags;
import unnamed.PreferenceStore;

/**
 * Base of the app's screens. Subclasses fill the injected fields from the component in
 * injectDependencies() (run from a context-available listener, before onCreate's body), handle
 * back in initViews(), and reach the ads through the AdsLoader getters.
 */
public abstract class BaseActivity extends ActivityContext {
    /**
     * These injected fields are plain public slots with no default; until a subclass fills them,
     * getters such as getSharedPref and keyboardHelper return null.
     */
    public AdManager mainDispatcher;
    public CoroutineScope ioScope;
    public Object internetController;
    public InputController inputController;
    public PreferenceStore sharedPref;
    public LocaleManager2 sessionUtils;
    public AppConfig appConfig;
    public AudioConfig appLogEvents;
    public AudioConfig appSettings;
    public AdManager activityFlow;
    public AnalyticsLogger analyticsLogger;
    public Object billingHolder;

    /**
     * Resolved in onCreate; both read 0 before it runs.
     */
    public int primaryTextColor;
    public int screenBackgroundColor;

    /**
     * Built by generatedComponent on its first call and reused afterwards.
     */
    private ActivityComponentImpl component;
    /**
     * One loader per screen, shared by every ad getter below.
     */
    private AdsLoader adsLoader;
    private NavigationFlags navigationFlags;

    /** Fills the injected fields; screens that take nothing from the component keep this. */
    public void injectDependencies() {}

    /** Back: by default leaves the screen; screens with their own back flow override it. */
    public void initViews() {
        // Default back ends the screen; a subclass whose initViews does other work keeps back from
        // closing it.
        finish();
    }

    /** Called on every back press; screens that must not be left by back override it empty. */
    public void handleBackPress() {
        // Every back press lands here through the callback registered in onCreate, so overriding
        // initViews changes back for screens that keep this method.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved once per creation, so these ints reflect the colours at that moment.
        primaryTextColor = ContextCompat.getColor(this, R.color.blackColor);
        screenBackgroundColor = ContextCompat.getColor(this, R.color.whiteColor);
        // Bound to this activity's lifecycle, so the callback goes away when the screen is
        // destroyed. Because it is enabled from the start, it takes every back press and the
        // platform's default back never runs, leaving finishing to initViews.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
    }

    /** The activity-level component, created on first use from the application's component. */
    public Object generatedComponent() {
        if (component == null) {
            // The app component is looked up from this context and cast, and the activity
            // component wraps it together with this screen; later calls return the same object.
            component = new ActivityComponentImpl((AppComponent) ComponentLookup.getAppComponent(this), this);
        }
        return component;
    }

    public ActivityContext getActivityContext() {
        return this;
    }

    public ActivityContext getAppContext() {
        // Despite the name, this returns the screen itself, not the application context.
        return this;
    }

    public PreferenceStore getSharedPref() {
        return sharedPref;
    }

    public AudioConfig getAppLogEvents() {
        return appLogEvents;
    }

    /** The event log, for one-off log lines. */
    public AudioConfig appLogEvents() {
        return appLogEvents;
    }

    /** The screen's ad placements, all served by one loader per screen. */
    public AdsLoader getViewModelFactory() {
        // Created lazily on first use; getNativeAds, getInterstitialAds, adManager and the other
        // ad aliases all return this same instance.
        if (adsLoader == null) adsLoader = new AdsLoader(this);
        return adsLoader;
    }

    public AdsLoader getProductCheck() {
        return getViewModelFactory();
    }

    public AdsLoader getNavigator() {
        return getViewModelFactory();
    }

    public NavigationFlags getNavigationFlags() {
        // Lazy like the ad loader; getSplashLogic and getSplashFlow return this instance too.
        if (navigationFlags == null) navigationFlags = new NavigationFlags(this);
        return navigationFlags;
    }

    /** Pads the view by the system bars, so edge-to-edge content stays clear of them. */
    public static void applyWindowInsets(Activity activity, View view) {
        // Installs a listener that re-pads the view whenever insets are dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Overwrites the view's own padding with the system-bar sizes, so padding set in the
            // layout is replaced; for example, a 24px status bar becomes a top padding of 24.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }

    public void applyWindowInsets(View view) {
        applyWindowInsets(this, view);
    }

    /** The colour int of colorRes in this screen's theme. */
    public int getColorCompat(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /** The screen's ad controller, handed to the ad loaders it builds; none is injected in this build. */
    public Object controller;

    /** What the first-run flow shows next (language, onboarding, premium, home). */
    public NavigationFlags getSplashLogic() {
        return getNavigationFlags();
    }

    /** The screen itself, as the context its helpers take. */
    public ActivityContext currentActivity() {
        return this;
    }

    /** Shows and hides the soft keyboard for the screen's inputs. */
    public InputController keyboardHelper() {
        return inputController;
    }

    /** The screen's ad loader (the same one getViewModelFactory() gives). */
    public AdsLoader adsLoader() {
        return getViewModelFactory();
    }

    /** The app's settings file, as injected. */
    public PreferenceStore prefs() {
        return sharedPref;
    }

    /** The remote switches (the app's config), as the home screen reads them. */
    public AppConfig getRemoteConfigs() {
        return appConfig;
    }

    /** The settings-events log, as injected. */
    public AudioConfig getAppSettings() {
        return appSettings;
    }

    /** What the first run still shows after the splash's paywall (language, onboarding, home). */
    public NavigationFlags getSplashFlow() {
        return getNavigationFlags();
    }

    /** The scheme (accent) colour resource of the other-version screens' highlights. */
    public int accentColor = R.color.newBlueColorScheme;

    /** The text and icon colour resource on the dark theme. */
    public int themeTextColor = R.color.white;

    /** The surface colour resource: the header background on the light theme, text on the dark one. */
    public int themeColorRes = R.color.white;

    /** The text colour resource on the light theme. */
    public int fallbackTextColor = R.color.blackColor;

    /** The screen as the themed context its helpers take. */
    public ActivityContext getThemedContext() {
        return this;
    }

    /** Whether the dark theme is on (settings key "Day_Night"). */
    public boolean isDarkMode() {
        // Goes through appSettingsStore, so it works even on screens that injected nothing; a
        // missing key reads as the light theme.
        return appSettingsStore().getPreferences().getBoolean("Day_Night", false);
    }

    public boolean isDarkModeEnabled() {
        return isDarkMode();
    }

    /** The colour int of a colour resource. */
    public int resolveColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /** The app's settings file: the injected one, else the component's. */
    public PreferenceStore appSettingsStore() {
        // Checked on every call, so a store a subclass injected is always preferred.
        if (sharedPref == null) {
            // Writes the looked-up store into sharedPref, so later getSharedPref and prefs calls
            // return it instead of null.
            sharedPref = ((AppComponent) ComponentLookup.getAppComponent(this)).preferenceStore.get();
        }
        return sharedPref;
    }

    /** The screen's native-ad placements (the screen's ad loader). */
    public AdsLoader getNativeAds() {
        return getViewModelFactory();
    }

    /** The screen's full-screen-ad placements (the screen's ad loader). */
    public AdsLoader getInterstitialAds() {
        return getViewModelFactory();
    }

    /**
     * Loads the native ad of a placement into its container; with no ad network the container
     * takes the no-fill path and stays hidden.
     */
    public void loadNativeAd(boolean enabled, String key, android.view.ViewGroup container, boolean showLoading, boolean small, boolean large, String adId, String screen) {
        // The native placement is loaded through the same screen loader as banners, keyed by the
        // screen string.
        getViewModelFactory().loadAd(screen, container);
    }

    /** Loads a banner into its container; no fill without an ad network, so it stays hidden. */
    public void loadBannerAd(boolean enabled, android.view.ViewGroup container, boolean showLoading, boolean small, boolean large, boolean collapsible, String adId, String screen) {
        getViewModelFactory().loadAd(screen, container);
    }

    // Other-version screens (SettingsActivity, TuningActivity, ThemeSelectionActivity and the three
    // premium screens) reach the same services under their own base classes' names.

    public BaseActivity() {
    }

    /**
     * The other versions' base took a kind that picked the screen's binding inflater; here each
     * screen inflates its own binding, so the kind selects nothing.
     */
    public BaseActivity(int kind) {
    }

    /** The settings file; a screen that injects nothing takes it from the app component on first use. */
    public PreferenceStore getSharedPreferencesHelper() {
        // All the settings-store aliases below funnel into appSettingsStore, which lazily fills
        // sharedPref.
        return appSettingsStore();
    }

    public PreferenceStore preferenceStore() {
        return getSharedPreferencesHelper();
    }

    public PreferenceStore getPreferenceStore() {
        return getSharedPreferencesHelper();
    }

    public PreferenceStore getSharePreference() {
        return getSharedPreferencesHelper();
    }

    /** The screen itself, as the context its dialogs and helpers take. */
    public ActivityContext activityContext() {
        return this;
    }

    public ActivityContext activity() {
        return this;
    }

    public ActivityContext getCurrentActivity() {
        return this;
    }

    /** Whether the dark theme is on: the "Day_Night" setting (false when never set). */
    public boolean isDarkTheme() {
        return isDarkMode();
    }

    /** The screen's ads (interstitials and banners), all served by its one AdsLoader. */
    public AdsLoader adManager() {
        return getViewModelFactory();
    }

    /** Whether the device is online; injected screens keep their own controller. */
    public unnamed.NetworkMonitor connectivity() {
        // Fetched from the provider on every call rather than cached in the screen.
        return ((AppComponent) ComponentLookup.getAppComponent(this)).networkMonitorProvider.get();
    }

    public unnamed.NetworkMonitor getInternetController() {
        return connectivity();
    }

    public void showToast(String message) {
        unnamed.MediaUtils.showToast(this, message);
    }

    /** Shows the banner in frame when enabled is true and the user is not premium; else hides the frame. */
    public void loadBanner(boolean enabled, android.widget.FrameLayout frame) {
        // enabled is checked first, so a disabled banner hides the frame without reading the
        // premium flag; premium users also get a hidden frame.
        if (!enabled || getSharedPreferencesHelper().isPremium()) {
            frame.setVisibility(View.GONE);
        } else {
            // Every banner from this method uses the "Setting_Bottom" placement, whichever screen
            // calls it.
            getViewModelFactory().loadAd("Setting_Bottom", frame);
        }
    }

    /**
     * setupAds is loadBanner under another name.
     */
    public void setupAds(boolean enabled, android.widget.FrameLayout frame) {
        loadBanner(enabled, frame);
    }

    // The banner a screen shows in adContainer once showAds and adLoaded are set (showBannerAd).
    public android.view.ViewGroup adContainer;
    /**
     * Both default to false, so showBannerAd hides the container until a screen sets them.
     */
    public boolean showAds;
    public boolean adLoaded;
    /** The text colour resource the other versions' premium screen starts from. */
    public int defaultColorRes = R.color.blackColor;

    public void showBannerAd() {
        // A screen that never set adContainer gets no ad and no visibility change.
        if (adContainer == null) return;
        // Both flags must be true; if either is false, the container is hidden instead.
        if (showAds && adLoaded) {
            getViewModelFactory().loadAd("Setting_Bottom", adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /** Starts the screen's ad loads; without an ad network there is nothing to start. */
    public void initAds() {
    }

    /** Loads the screen's full-screen ads; screens with their own ads override it. */
    public void loadAds() {
        // The default loadAds does only what initAds does, so a screen that overrides initAds
        // changes both.
        initAds();
    }

    // What the other-version homes (NewDrawerMainActivity, MainActivityC) read from their base

    /** The text and icon colour resource on the light theme (drawer home). */
    public int colorTextPrimary = R.color.blackColor;

    /** The dark text colour resource (tabbed home). */
    public int darkColorRes = R.color.blackColor;

    /** The light surface colour resource, and the text colour on the dark theme (tabbed home). */
    public int lightColorRes = R.color.white;

    /** The banner / native ad shown in the exit dialog; none without an ad network. */
    public Object pendingAd;

    /** The native ad shown in the exit dialog (tabbed home); none without an ad network. */
    public Object nativeAd;

    private android.os.Handler screenHandler;

    /**
     * Built only when no controller was injected; see searchHelper.
     */
    private InputController screenKeyboard;

    public ActivityContext themedContext() {
        return this;
    }

    /** The colour int of a colour resource. */
    public int colorOf(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /** A handler on the main thread, for the screen's delayed steps. */
    public android.os.Handler mainHandler() {
        // Made once on the main looper, so delayed steps posted here run on the UI thread even
        // when posted from another thread.
        if (screenHandler == null) screenHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        return screenHandler;
    }

    /** Whether a full-screen ad is showing, and whether the app-open ad shows on resume. */
    public unnamed.AdShowState adState() {
        // Both accessors return the single shared AdShowState, so state set on one screen is seen
        // by all.
        return unnamed.AdShowState.INSTANCE;
    }

    public unnamed.AdShowState adController() {
        return unnamed.AdShowState.INSTANCE;
    }

    /** Whether the screen may show ads (the screen's ad loader decides). */
    public AdsLoader adPolicy() {
        return getViewModelFactory();
    }

    public AdsLoader adEligibility() {
        return getViewModelFactory();
    }

    /** Opens the next (ad) screen of a flow (the screen's ad loader). */
    public AdsLoader screenRouter() {
        return getViewModelFactory();
    }

    /** Loads the native ads of a screen (the screen's ad loader). */
    public AdsLoader nativeAdLoader() {
        return getViewModelFactory();
    }

    /** Shows and hides the soft keyboard: the injected controller, else one of the screen's own. */
    public InputController searchHelper() {
        // The injected controller wins; only screens without one build their own, once, from the
        // input method service.
        if (inputController != null) return inputController;
        if (screenKeyboard == null) {
            screenKeyboard = new InputController((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        }
        return screenKeyboard;
    }

    /** Takes the focus off the focused view and hides the keyboard. */
    public void clearFocus() {
        View focused = getCurrentFocus();
        // getCurrentFocus is null when nothing has focus, and then nothing happens.
        if (focused != null) {
            focused.clearFocus();
            // Uses the same view that just lost focus, taken before it was cleared.
            searchHelper().hideKeyboard(focused);
        }
    }

    /**
     * Resetting the screen's UI state means only dropping focus and the keyboard.
     */
    public void resetUiState() {
        clearFocus();
    }

    /** Nothing is in progress on the other-version homes' base; kept for their exit flow. */
    public void dismissProgress() {
    }

    /** Loads a banner into a container; no fill without an ad network, so it stays hidden. */
    public void loadBannerAd(boolean enabled, android.widget.LinearLayout container, int kind) {
        // The banner and native calls that take a LinearLayout both use the "Exit_Bottom"
        // placement.
        getViewModelFactory().loadAd("Exit_Bottom", container);
    }

    /** Loads the native ad into a container; no fill without an ad network, so it stays hidden. */
    public void showNativeAd(boolean enabled, android.widget.LinearLayout container, int kind) {
        getViewModelFactory().loadAd("Exit_Bottom", container);
    }

    /** Reloads the screen's native ads; none load without an ad network. */
    public void loadNativeAds() {
        // Reads the static enable flag and ad id from AppConfig rather than from the injected
        // appConfig instance.
        nativeAdLoader().load(this, unnamed.AppConfig.nativeAdEnabled, unnamed.AppConfig.nativeAdId, true);
    }

    /**
     * destroyAd and destroyNativeAd have empty bodies, so any value, including null, passes
     * without effect.
     */
    public void destroyAd(Object ad) {
    }

    public void destroyNativeAd(Object ad) {
    }

    /** Registers an activity-result launcher (callback first, as the tabbed home passes them). */
    public <I, O> androidx.activity.result.ActivityResultLauncher<I> registerResultLauncher(androidx.activity.result.ActivityResultCallback<O> callback, androidx.activity.result.contract.ActivityResultContract<I, O> contract) {
        // The arguments are swapped into registerForActivityResult's order; like any such
        // registration, it must happen before the screen is started, or AndroidX throws
        // IllegalStateException.
        return registerForActivityResult(contract, callback);
    }

    /** The app's settings file (appSettingsStore under the tabbed home's name). */
    public PreferenceStore sharedPrefs() {
        return appSettingsStore();
    }

    // (The older version's BaseActivity() and BaseActivity(int kind): the same two constructors, kept once above.)

    // What the older player, save-and-play and trim screens read from their base

    /** The text colour resource of the light theme's labels (older player and trim screens). */
    public int textColor = R.color.blackColor;

    /** The same light-theme label colour, as the trim editor names it. */
    public int lightTextColor = R.color.blackColor;

    /** The scheme colour resource the trim editor tints its labels and popups with. */
    public int themeColor = R.color.newBlueColorScheme;

    /** The text colour resource on the dark theme (save-and-play screen). */
    public int darkModeTextColor = R.color.white;

    /** Whether the device is online. */
    public unnamed.NetworkMonitor getConnectivity() {
        return connectivity();
    }

    /** loadBannerAd under the older screens' name. */
    public void loadBanner(boolean enabled, android.view.ViewGroup container, boolean showLoading, boolean small, boolean large, boolean collapsible, String adId, String screen) {
        // Forwards to the ViewGroup overload of loadBannerAd, which hands the screen name and
        // container to the ad loader.
        loadBannerAd(enabled, container, showLoading, small, large, collapsible, adId, screen);
    }

    /** The screen's full-screen-ad placements (the screen's ad loader), as the older player names them. */
    public AdsLoader getEdgeToEdgeActivitiesInstance() {
        return getViewModelFactory();
    }

    /** resolveColor under the save-and-play screen's name. */
    public int getColorInt(int colorRes) {
        return resolveColor(colorRes);
    }

    /** The screen as the host activity of its folder list helper. */
    public ActivityContext getHostActivity() {
        return this;
    }

    /** The screen as the lifecycle owner its folder list is observed with. */
    public androidx.lifecycle.LifecycleOwner getHostLifecycleOwner() {
        // The activity is its own LifecycleOwner, so observers tied to it are removed when the
        // screen is destroyed.
        return this;
    }

    /** Back as the older screens name their handler: leaves the screen unless a screen overrides it. */
    public void handleBackPressed() {
        // Separate from initViews: overriding one does not change the other, and only
        // handleBackPress is wired to the back callback.
        finish();
    }

    /** The base services most screens inject, from the application's component (each screen adds its own). */
    public void injectBaseFields(unnamed.AppComponent component) {
        // Fills seven of the injected fields from the app component; activityFlow,
        // analyticsLogger, appSettings, internetController and billingHolder keep whatever they
        // held.
        mainDispatcher = component.adManager.get();
        ioScope = component.coroutineScope.get();
        inputController = component.inputController.get();
        sharedPref = component.preferenceStore.get();
        sessionUtils = component.localeManager.get();
        appConfig = component.appConfigProvider.get();
        appLogEvents = component.audioConfig.get();
    }

    // --- Members the older private-folder screens read (other-version base classes) ---

    /** The settings file under the name the older register screen reads it by. */
    public PreferenceStore getSessionStore() {
        // Resolves through getPreferenceStore and getSharedPreferencesHelper to appSettingsStore,
        // so it fills sharedPref on first use.
        return getPreferenceStore();
    }

    /** Whether the dark theme is on, as the older "B" screens ask it. */
    public boolean isNightMode() {
        // Chains through isDarkTheme to isDarkMode, the one place the setting is read.
        return isDarkTheme();
    }

    /** The contrast colour resource (text and icons on the theme-coloured toolbar). */
    public int contrastColorRes = R.color.white;

    /** A short message to the user. */
    public void showError(String message) {
        // showError and showMessage both show a toast through MediaUtils.
        unnamed.MediaUtils.showToast(this, message);
    }

    /** Shows the screen's ad in adFrame when show is on; with no ad network the frame takes the no-fill path. */
    public void showAd(boolean show, android.view.ViewGroup adFrame) {
        // The placement name is the runtime class's simple name, so a subclass named
        // PlayerActivity loads under "PlayerActivity"; when show is false, the frame is left
        // untouched.
        if (show) getViewModelFactory().loadAd(getClass().getSimpleName(), adFrame);
    }

    /** The banner of a screen, in adFrame (no fill without an ad network). */
    public void loadBannerAd(boolean show, android.view.ViewGroup adFrame) {
        showAd(show, adFrame);
    }

    /** The older screens' native/banner placement call; with no ad network the container stays hidden. */
    public void loadAd(boolean enabled, android.view.ViewGroup container, boolean nativeEnabled, boolean bannerEnabled, boolean collapsible, boolean showLoading, String adId, String screen) {
        getViewModelFactory().loadAd(screen, container);
    }

    /** The full-screen ad a screen shows on leaving; screens that have one override it. */
    public void showInterstitialAd() {
        // By default, leaving is immediate: the screen just finishes.
        finish();
    }

    /** The screen's full-screen-ad placements (the screen's ad loader). */
    public AdsLoader getInterstitialHelper() {
        return getViewModelFactory();
    }

    /** The screen itself, in the call form the older screens use. */
    public ActivityContext hostActivity() {
        return this;
    }

    /** A short message to the user. */
    public void showMessage(String message) {
        unnamed.MediaUtils.showToast(this, message);
    }

    /** Registers an activity-result launcher (callback first, as the older folder list passes them). */
    public <I, O> androidx.activity.result.ActivityResultLauncher<I> registerResult(androidx.activity.result.ActivityResultCallback<O> callback, androidx.activity.result.contract.ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }

    /** The older folder list's bottom ad (no fill without an ad network, so the container stays hidden). */
    public void setupBottomBar(boolean enabled, android.view.ViewGroup container, boolean showLoading, boolean small, boolean large, boolean collapsible, String adId, String screen) {
        getViewModelFactory().loadAd(screen, container);
    }

    /** The accent colour resource of the older private-folder screen's dark theme. */
    public int accentColorRes = R.color.newBlueColorScheme;

    /** The app's settings file, as the older private-folder screen names it. */
    public PreferenceStore preferences() {
        // Same chain as getSessionStore, ending at appSettingsStore.
        return getPreferenceStore();
    }
}
