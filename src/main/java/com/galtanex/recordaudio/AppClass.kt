/*
 * Application entry point. onCreate stores the static context, builds the app component, tracks
 * the resumed activity, and then registers the monetization callbacks and the app-open observer,
 * whose lazy values read that component. The app-open manager is built only on demand by
 * initializeOpenAd and, like the observer, listens to process lifecycle events.
 */
package com.galtanex.recordaudio

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import unnamed.AppComponent
import unnamed.ContextModule

/**
 * The application: builds the one singleton component and keeps track of the activity in front.
 */
class AppClass : Application() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: AppComponent
    var currentActivity: Activity? = null
    var initialized = false

    override fun onCreate() {
        super.onCreate()
        // Set first so anything created below can already reach the static context.
        appContext = this
        // Must come before registerMonetizationObservers, since monetizationHandler's lazy block
        // reads component.
        component = AppComponent(ContextModule(this))
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // Holds the last resumed activity; a paused one stays held until another resumes
                // or it is destroyed.
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the held activity itself is destroyed, so destroying an older
                // screen behind a newer one keeps the newer reference.
                if (currentActivity === activity) currentActivity = null
            }
        })
        registerMonetizationObservers()
    }

    companion object {
        lateinit var appContext: Context

        /** Set while a screen must not show a full-screen ad (e.g. on return from a picker). */
        var suppressAds = false
    }

    /** The running recording service, set while it lives (RecordingService.onCreate/stopRecording). */
    var recordingService: com.galtanex.recordaudio.recorderService.RecordingService? = null

    /** The WAV file the next recording is written to. */
    var recordingFile: java.io.File? = null

    /** The running recording service, as the recorder tab reads it (recordingService().service). */
    val service: com.galtanex.recordaudio.recorderService.RecordingService?
        get() = recordingService

    /** The file being recorded, as the recorder tab reads it (recordingService().outputFile). */
    val outputFile: java.io.File?
        get() = recordingFile

    /** Starts the ad SDKs; no ad network is linked into this build (see stubs/README), so nothing starts. */
    fun initializeAds() {}

    fun initAdsSdk() = initializeAds()

    // The app-open ad (older home screens call initializeOpenAd)

    /** The app-open ad manager, made by initializeOpenAd. */
    var appOpenManager: com.galtanex.recordaudio.ads.openAd.AppOpenManager? = null

    /**
     * Makes the app-open ad manager once and lets it hear the app come to the foreground; with no
     * ad network its loads find no fill, so no ad is ever shown.
     */
    fun initializeOpenAd() {
        // Repeated calls return early, so only one manager ever observes the process lifecycle.
        if (appOpenManager != null) return
        val manager = com.galtanex.recordaudio.ads.openAd.AppOpenManager(
            component.networkMonitorProvider.get(), component.preferenceStoreProvider.get()
        )
        // appClass is set before the manager is registered, so its lifecycle callbacks already
        // find it.
        manager.appClass = this
        appOpenManager = manager
        // ProcessLifecycleOwner reports app-wide foreground and background changes, not
        // per-activity events.
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
    }

    // The monetization handler and the app-open observer (AppOpenLifecycleObserver)

    /** The monetization handler: starts the ad library from the first screen and keeps the resumed one. */
    val monetizationHandler: unnamed.MonetizationLifecycleCallbacks by lazy {
        // Created on first access, which registerMonetizationObservers triggers from onCreate
        // after component is assigned.
        component.monetizationLifecycleCallbacksProvider.get()
    }

    /**
     * Lets the monetization handler hear every screen and the app-open observer hear the app come to
     * the foreground; its first start only marks the app initialized (AppOpenLifecycleObserver).
     */
    fun registerMonetizationObservers() {
        registerActivityLifecycleCallbacks(monetizationHandler)
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenObserver)
    }

    /** Hears the app come to the foreground and asks for the app-open ad (none fills without a network). */
    val appOpenObserver: unnamed.AppOpenLifecycleObserver by lazy { unnamed.AppOpenLifecycleObserver(this) }
}
