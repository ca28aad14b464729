/*
 * Shows the privacy policy in a WebView. onCreate sets the root of the lazily built binding as
 * content, finds the WebView, gives it a PrivacyWebViewClient and loads the policy page. onPause,
 * onResume and onDestroy pass each lifecycle step on to the WebView so it pauses, resumes and is
 * released with the activity.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import android.webkit.WebView
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import unnamed.ActivityComponentImpl
import unnamed.ContextAvailableInjector
import unnamed.DispatchingThunk
import unnamed.LazyFactory
import unnamed.MediaUtils
import unnamed.PrivacyActivityInjector
import unnamed.ActivityPrivacyBinding as PrivacyBinding
import unnamed.PrivacyWebViewClient

class PrivacyActivity : BaseActivity() {
    private var webView: WebView? = null
    private var injected6: Boolean = false

    init {
        addOnContextAvailableListener(ContextAvailableInjector(this, 10))
    }

    /**
     * Built on the first access to value, which happens in onCreate.
     */
    private val binding = LazyFactory.create(DispatchingThunk(this, 19))

    override fun initViews() {
        // Here initViews only closes the screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = (binding.value as PrivacyBinding).root
        setContentView(root)
        applyWindowInsets(root)
        intent.getStringExtra("settings")

        // findViewById returns null if the id is not in the layout; the ?. calls below then do
        // nothing.
        webView = findViewById(R.id.webviewPrivacy)
        webView?.webViewClient = PrivacyWebViewClient()
        webView?.loadUrl("https://policy.example/index")

        MediaUtils.applyStatusBarColor(activityContext)
    }

    override fun injectDependencies() {
        // The flag limits injection to one run per instance.
        if (!injected6) {
            injected6 = true
            val singletonComponent =
                (generatedComponent() as PrivacyActivityInjector as ActivityComponentImpl).singletonComponent
            mainDispatcher = singletonComponent.mainDispatcherProvider.get()
            ioScope = singletonComponent.ioScopeProvider.get()
            internetController = singletonComponent.internetControllerProvider.get()
            inputController = singletonComponent.inputControllerProvider.get()
            sharedPref = singletonComponent.sharedPrefProvider.get()
            sessionUtils = singletonComponent.sessionUtilsProvider.get()
            appConfig = singletonComponent.appConfigProvider.get()
            appLogEvents = singletonComponent.appLogEventsProvider.get()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the page's resources are released when the activity
        // ends.
        webView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }
}
