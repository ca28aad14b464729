/*
 * Shows a text result taken from cachedStore, made of a title and a body, and lets the user copy
 * or share it as one string. The cached object is read once in onCreate; when it is null the views
 * stay empty and the copy and share buttons get no listeners. initViews just closes the screen,
 * and copyController builds a new CopyController on every read.
 */
package com.galtanex.recordaudio.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import unnamed.ActivityComponentImpl
import unnamed.CachedText
import unnamed.InjectionContextListener
import unnamed.SettingsClickListener
import unnamed.TextResultStore
import unnamed.VoiceToTextResultActivityInjector
import unnamed.VoiceToTextResultBinding
import unnamed.cachedStore

class VoiceToTextResultActivity : BaseActivity() {
    lateinit var textResultStore: TextResultStore

    /**
     * Keeps injectDependencies to one run.
     */
    var injected = false

    init {
        // Registered at construction, so it fires during super.onCreate, before onCreate logs
        // through appLogEvents.
        addOnContextAvailableListener(InjectionContextListener(this, 29))
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy { VoiceToTextResultBinding.inflate(layoutInflater) }

    /**
     * Not called from onCreate here; when it is called, it only closes the screen.
     */
    override fun initViews() {
        finish()
    }

    override fun injectDependencies() {
        if (!injected) {
            injected = true
            val singletonComponent =
                (generatedComponent() as VoiceToTextResultActivityInjector as ActivityComponentImpl).singletonComponent
            mainDispatcher = singletonComponent.inputEventHandlerProvider.get()
            ioScope = singletonComponent.applicationScopeProvider.get()
            appLogEvents = singletonComponent.analyticsProvider.get()
            inputController = singletonComponent.eventManagerProvider.get()
            sharedPref = singletonComponent.preferencesProvider.get()
            sessionUtils = singletonComponent.themeManagerProvider.get()
            appConfig = singletonComponent.remoteSettingsProvider.get()
            internetController = singletonComponent.internetStatusProvider.get()
            // titleProvider supplies the TextResultStore that is kept in textResultStore.
            textResultStore = singletonComponent.titleProvider.get()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        appLogEvents.logEvent("vtt_result_launched")
        setContentView(binding.root)
        applyWindowInsets(binding.root)

        with(binding)
        {

            // The back button is wired whether or not a cached result exists.
            btnBack.setOnClickListener(SettingsClickListener(this@VoiceToTextResultActivity, 20))

            // Retrieve the cached CachedText object
            val cached: CachedText? = cachedStore

            // Check if the object exists
            if (cached != null) {
                val description = cached.body
                val displayName = cached.title

                titleView.text = displayName
                bodyView.text = description

                // Copy and share use the same text: title Notes and body Buy milk become Notes, a
                // newline, then Buy milk.
                val textToCopy =
                    "$displayName\n$description"
                copyButton.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {

                            // The clipboard service is looked up from the clicked view's context
                            // at the moment of the tap.
                            val clipboard =
                                v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                            val clip: ClipData = ClipData.newPlainText("copied_text", textToCopy)
                            clipboard!!.setPrimaryClip(clip)
                            Toast.makeText(
                                this@VoiceToTextResultActivity,
                                v.context.getString(R.string.text_copied_to_clipboard),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                )


                shareButton.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val shareIntent =
                                Intent(Intent.ACTION_SEND)
                            shareIntent.setType("text/plain")
                            shareIntent.putExtra(Intent.EXTRA_TEXT, textToCopy)

                            // A chooser is shown each time so the user can pick the receiving app,
                            // and its title is fixed English text.
                            startActivity(Intent.createChooser(shareIntent, "Share Text"))
                        }
                    }
                )

            }

        }
    }

    /** The clipboard copy of the text result, as TextActionClickListener's copy action reads it. */
    val copyController: unnamed.CopyController
        get() = unnamed.CopyController(getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
}
