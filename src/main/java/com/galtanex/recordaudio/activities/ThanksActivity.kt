/*
 * Shows a thank-you layout and closes itself three seconds later. Dependencies are injected once,
 * when the context becomes available, the same way other activities in the app do it.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import unnamed.ActivityComponentImpl
import unnamed.ErrorReporter
import unnamed.ThanksActivityGeneratedInjector

class ThanksActivity : BaseActivity() {
    /**
     * Fills BaseActivity's fields from the generated component; unlike the splash, it sets neither
     * appLogEvents nor the storage paths provider.
     */
    override fun injectDependencies() {
        if (injected) return
        injected = true
        val component =
            ((generatedComponent() as ThanksActivityGeneratedInjector) as ActivityComponentImpl).singletonComponent
        this.activityFlow = component.adManager.get()
        this.ioScope = component.coroutineScope.get()
        this.analyticsLogger = component.analyticsLogger.get()
        this.billingHolder = component.inputController.get()
        this.sharedPref = component.preferenceStore.get()
        this.sessionUtils = component.localeManager.get()
        this.internetController = component.networkMonitor.get()
        this.appSettings = component.audioConfig.get()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this is false before the
     * init block below registers the listener.
     */
    private var injected = false

    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    override fun handleBackPress() {}

    companion object {
        val zeroValue = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_thanks, null, false)
        // Only a non-null root is attached; otherwise the error is reported.
        if (rootView != null) {
            val layout = rootView as ConstraintLayout
            setContentView(layout)
            BaseActivity.applyWindowInsets(this, layout)

            // Posted on the main looper, so finish() runs on the UI thread 3000 ms after onCreate.
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 3000L)
            return
        }
        ErrorReporter.fail("rootView")
    }
}
