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

    public int primaryTextColor;
    public int screenBackgroundColor;

    private ActivityComponentImpl component;
    private AdsLoader adsLoader;
    private NavigationFlags navigationFlags;

    /** Fills the injected fields; screens that take nothing from the component keep this. */
    public void injectDependencies() {}

    /** Back: by default leaves the screen; screens with their own back flow override it. */
    public void initViews() {
        finish();
    }

    /** Called on every back press; screens that must not be left by back override it empty. */
    public void handleBackPress() {
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        primaryTextColor = ContextCompat.getColor(this, R.color.blackColor);
        screenBackgroundColor = ContextCompat.getColor(this, R.color.whiteColor);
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
            component = new ActivityComponentImpl((AppComponent) ComponentLookup.getAppComponent(this), this);
        }
        return component;
    }

    public ActivityContext getActivityContext() {
        return this;
    }

    public ActivityContext getAppContext() {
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
        if (navigationFlags == null) navigationFlags = new NavigationFlags(this);
        return navigationFlags;
    }

    /** Pads the view by the system bars, so edge-to-edge content stays clear of them. */
    public static void applyWindowInsets(Activity activity, View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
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

    /** The screen as the themed context its helpers take. */
    public ActivityContext getThemedContext() {
        return this;
    }

    /** Whether the dark theme is on (settings key "Day_Night"). */
    public boolean isDarkMode() {
        return appSettingsStore().getPreferences().getBoolean("Day_Night", false);
    }

    /** The colour int of a colour resource. */
    public int resolveColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /** The app's settings file: the injected one, else the component's. */
    public PreferenceStore appSettingsStore() {
        if (sharedPref == null) {
            sharedPref = ((AppComponent) ComponentLookup.getAppComponent(this)).preferenceStore.get();
        }
        return sharedPref;
    }

    /** Loads a banner into its container; no fill without an ad network, so it stays hidden. */
    public void loadBannerAd(boolean enabled, android.view.ViewGroup container, boolean showLoading, boolean small, boolean large, boolean collapsible, String adId, String screen) {
        getViewModelFactory().loadAd(screen, container);
    }

    public BaseActivity() {
    }

    /** The older screens pass their kind to the base; it picks nothing here. */
    public BaseActivity(int kind) {
    }

    // ovc: what the older player, save-and-play and trim screens read from their base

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
        return ((AppComponent) ComponentLookup.getAppComponent(this)).networkMonitorProvider.get();
    }

    /** loadBannerAd under the older screens' name. */
    public void loadBanner(boolean enabled, android.view.ViewGroup container, boolean showLoading, boolean small, boolean large, boolean collapsible, String adId, String screen) {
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
        return this;
    }

    /** Back as the older screens name their handler: leaves the screen unless a screen overrides it. */
    public void handleBackPressed() {
        finish();
    }
}
