/*
 * Lets the user pick a language, opened from splash, speech-to-text or settings as named by the
 * "FromSplash" extra. onCreate loads two ad slots, logs the origin and saves a pending state, then
 * either shows a progress bar and launches LanguageLoadCoroutine (splash) or shows and animates
 * the continue button. It then reads the current code from preferences, copies the language list,
 * gives it to the adapter and scrolls to the matching entry; search text, back and continue are
 * wired to handlers. Leaving goes through finishWithSave, which shows an ad whose
 * LanguageActivityCallback gets the save flag.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.google.android.material.textview.MaterialTextView
import unnamed.ActivityComponent
import unnamed.ActivityComponentProvider
import unnamed.ActivityLanguageBinding
import unnamed.ActivityResultCallback
import unnamed.AdManager
import unnamed.AdsLoader
import unnamed.AppConfig
import unnamed.AnalyticsLogger
import unnamed.AudioConfig
import unnamed.ContinueAnimationEndAction
import unnamed.ErrorReporter
import unnamed.EventDispatcher2
import unnamed.FileUtils
import unnamed.FlowSource
import unnamed.ImpressionSlot
import unnamed.InputController
import unnamed.LanguageActivityCallback
import unnamed.LanguageClickHandler
import unnamed.LanguageLoadCoroutine
import unnamed.LanguageSelectionModel
import unnamed.LanguageSelectorAdapter
import unnamed.LocaleManager2
import unnamed.MediaUtils
import unnamed.MultiTextWatcher
import unnamed.NetworkMonitor
import unnamed.PreferenceStore
import unnamed.ViewFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class NewLanguageActivity : BaseActivity() {
    lateinit var binding: ActivityLanguageBinding
    private var isInjected = false
    /**
     * A rendezvous channel by default: a send suspends until the bottom ad's FlowSource receives
     * it.
     */
    private val languageChannel = Channel<Any?>()

    /**
     * Back press is logged, then leaves without saving through the same ad path as continue.
     */
    override fun initViews() {
        MediaUtils.logToFile("lang_screen_backpress")
        finishWithSave(false)
    }

    override fun injectDependencies() {
        if (!isInjected) {
            isInjected = true
            val factory = generatedComponent() as ActivityComponentProvider
            val component = factory as ActivityComponent
            val app = component.appComponent
            this.mainDispatcher = app.adManagerProvider.get() as AdManager
            this.ioScope = app.coroutineScopeProvider.get() as CoroutineScope
            this.internetController = app.analyticsLoggerProvider.get() as AnalyticsLogger
            this.inputController = app.inputControllerProvider.get() as InputController
            this.sharedPref = app.preferenceStoreProvider.get() as PreferenceStore
            this.sessionUtils = app.localeManagerProvider.get() as LocaleManager2
            this.appConfig = app.appConfigProvider.get() as AppConfig
            this.appLogEvents = app.audioConfigProvider.get() as AudioConfig
            this.animation = app.animationProvider.get() as Animation

            // The adapter exists only after injection; onCreate checks isInitialized before
            // configuring it.
            this.allLanguagesAdapter = LanguageSelectorAdapter(
                component.activity,
                app.preferenceStoreProvider.get() as PreferenceStore
            )
        }
    }

    /**
     * Only "fromSplash", "fromSTT" and "fromSetting" are handled; any other value logs
     * "language_launched" and leaves selectedCode empty and isPreselected false.
     */
    var fromScreen = "fromSplash"
    var selectedCode = ""
    var selectedLangName = ""
    var isPreselected = false
    private var animation: Animation? = null
    lateinit var allLanguagesAdapter: LanguageSelectorAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = inflateBinding() ?: return
        setContentView(root)
        BaseActivity.applyWindowInsets(this, root)


        // A missing extra counts as the splash flow.
        fromScreen = intent.getStringExtra("FromSplash") ?: "fromSplash"
        Log.d("settingFrom", "onCreate: FromScreen -- $fromScreen")
        val adName = if (fromScreen == "fromSplash") "Language_Bottom" else "Language_Setting_Bottom"

        // The top banner uses the shared companion impressionSlot, while the bottom ad is fed from
        // languageChannel.
        AdsLoader.loadAd(
            this.viewModelFactory,
            "Language_Top",
            binding.adsWidgetBanner as RelativeLayout,
            impressionSlot,
            null,
            116
        )
        AdsLoader.loadAd(
            this.viewModelFactory,
            adName,
            binding.adsWidget as RelativeLayout,
            null,
            FlowSource(languageChannel),
            108
        )


        when (fromScreen) {
            "fromSplash" -> appLogEvents.logEvent("language_launched_from_splash")
            "fromSTT" -> appLogEvents.logEvent("language_launched_from_voice_to_text")
            "fromSetting" -> appLogEvents.logEvent("language_launched_from_settings")
            else -> appLogEvents.logEvent("language_launched")
        }
        // The onboarding flag is consulted only in the splash flow; every other origin saves
        // BP_HOME_PENDING.
        if (fromScreen == "fromSplash" && appConfig.isNativeOnboardingEnabled.invoke() as Boolean) {
            sharedPref.savePendingState("BP_ONBOARDING_PENDING")
        } else {
            sharedPref.savePendingState("BP_HOME_PENDING")
        }


        if (fromScreen == "fromSplash") {
            (binding.continueLayout as LinearLayout).visibility = View.GONE
            (binding.applyDelayProgressBar as ProgressBar).visibility = View.VISIBLE
            // Launched in lifecycleScope, so the load is cancelled when the activity is destroyed.
            lifecycleScope.launch(block = LanguageLoadCoroutine(this, null, 1))
        } else {
            (binding.applyDelayProgressBar as ProgressBar).visibility = View.GONE
            (binding.continueLayout as LinearLayout).visibility = View.VISIBLE
            // Outside splash, enableContinue is true, so the button starts at full alpha.
            updateContinueState()
            animateContinueButton()
        }
        (binding.contentLayout as ConstraintLayout).setBackgroundColor(screenBackgroundColor)
        when (fromScreen) {
            "fromSplash" -> {
                // In splash, preselection follows the stored languageSelected flag and the back
                // arrow is hidden.
                selectedCode = sharedPref.appLanguageCode().toString()
                isPreselected = appConfig.settings.languageSelected.invoke() as Boolean
                (binding.backImageView as ImageView).visibility = View.GONE
            }

            "fromSTT" -> {
                selectedCode = sharedPref.speechLanguageCode().toString()
                isPreselected = true
                (binding.backImageView as ImageView).visibility = View.VISIBLE
            }
            "fromSetting" -> {
                selectedCode = sharedPref.appLanguageCode().toString()
                isPreselected = true
                (binding.backImageView as ImageView).visibility = View.VISIBLE
            }
        }

        // Run again now that isPreselected is known: from splash with languageSelected false,
        // continue is dimmed to 0.5; with it true, it shows at 1.0.
        updateContinueState()

        // The adapter receives a new list of copy() results, the same list the search watcher
        // filters.
        val languageList = FileUtils.buildLanguageList(this)
        val copiedList = ArrayList<LanguageSelectionModel>(languageList.size)
        var idx = 0
        while (idx < languageList.size) {
            val item = languageList[idx]
            val itemCopy: LanguageSelectionModel = (item as LanguageSelectionModel).copy()
            copiedList.add(itemCopy)
            idx++
        }

        val recyclerView = binding.languageRecyclerView as RecyclerView
        adapter()
        recyclerView.setLayoutManager(LinearLayoutManager(getActivityContext()))

        if (::allLanguagesAdapter.isInitialized) {
            recyclerView.setAdapter(adapter())
            // Selection display is on outside splash, or in splash once a language was chosen
            // before.
            val allowSelection = this.fromScreen != "fromSplash" ||
                this.appConfig.settings.languageSelected.invoke() as Boolean
            // Item animation runs only for a first-time splash visit with nothing preselected.
            val splashCondition = this.fromScreen == "fromSplash" && !this.isPreselected
            adapter().animEnabled = splashCondition

            adapter().notifyItemChanged(0)
            adapter().category = ""
            adapter().showSelection = allowSelection
            adapter().listener = EventDispatcher2(this, 14)
            val isSTT = this.fromScreen == "fromSTT"
            // The speech-to-text flow matches against the speech language code; every other origin
            // uses the app language code.
            adapter().selectedCode =
                if (!isSTT) adapter().preferences.appLanguageCode()
                    .toString() else adapter().preferences.speechLanguageCode().toString()

            // Finds the first entry whose shortFom equals the code; with no match, position 0 is
            // used, so the first language is shown and named.
            var matchIndex = -1
            var i = 0
            while (i < copiedList.size) {
                val item = copiedList[i]
                if (item.shortFom == adapter().selectedCode) {
                    matchIndex = i
                    break
                }
                i++
            }
            val position = if (matchIndex != -1) matchIndex else 0
            // copiedList[position] throws IndexOutOfBoundsException when the language list is
            // empty.
            selectedLangName = copiedList[position].langName
            recyclerView.scrollToPosition(position)
            Log.d("settingFrom", "onCreate: languageList -- " + copiedList)
            adapter().submitList(copiedList)
        }

        (binding.searchEditText as AppCompatEditText).addTextChangedListener(MultiTextWatcher(0, copiedList, this))

        FileUtils.setOnClickAction(binding.backImageView as ImageView, LanguageClickHandler(this, 0))
        FileUtils.setOnClickAction(binding.continueLayout as LinearLayout, LanguageClickHandler(this, 1))
    }

    // Inflates the layout and binds its views; returns null when a required view is missing.
    private fun inflateBinding(): ConstraintLayout? {
        val view = layoutInflater.inflate(R.layout.activity_language_new, null, false)
        val adsWidget = ViewFinder.findChildView(R.id.adsWidget, view) as RelativeLayout?
            ?: return reportMissingView(view, R.id.adsWidget)
        val adsWidgetBanner = ViewFinder.findChildView(R.id.adsWidgetBanner, view) as RelativeLayout?
            ?: return reportMissingView(view, R.id.adsWidgetBanner)
        ViewFinder.findChildView(R.id.clAppBar, view) as ConstraintLayout?
            ?: return reportMissingView(view, R.id.clAppBar)
        // The inflated view itself is the root and must be a ConstraintLayout; it fills both the
        // root and the content-layout slots of the binding.
        val root = view as ConstraintLayout
        ViewFinder.findChildView(R.id.clSearch, view) as ConstraintLayout?
            ?: return reportMissingView(view, R.id.clSearch)
        val searchEditText = ViewFinder.findChildView(R.id.edt, view) as AppCompatEditText?
            ?: return reportMissingView(view, R.id.edt)
        ViewFinder.findChildView(R.id.flApplyAction, view) as FrameLayout?
            ?: return reportMissingView(view, R.id.flApplyAction)
        val backImageView = ViewFinder.findChildView(R.id.icBack, view) as ImageView?
            ?: return reportMissingView(view, R.id.icBack)
        ViewFinder.findChildView(R.id.ivSearch, view) as ImageView?
            ?: return reportMissingView(view, R.id.ivSearch)
        val languageRecyclerView = ViewFinder.findChildView(R.id.language_recycler_view, view) as RecyclerView?
            ?: return reportMissingView(view, R.id.language_recycler_view)
        val continueLayout = ViewFinder.findChildView(R.id.llContinue, view) as LinearLayout?
            ?: return reportMissingView(view, R.id.llContinue)
        val applyDelayProgressBar = ViewFinder.findChildView(R.id.pbApplyDelay, view) as ProgressBar?
            ?: return reportMissingView(view, R.id.pbApplyDelay)
        ViewFinder.findChildView(R.id.tvAllLanguages, view) as TextView?
            ?: return reportMissingView(view, R.id.tvAllLanguages)
        val noLanguageFoundTextView = ViewFinder.findChildView(R.id.tvNoLanguageFound, view) as TextView?
            ?: return reportMissingView(view, R.id.tvNoLanguageFound)
        ViewFinder.findChildView(R.id.tvTitle, view) as MaterialTextView?
            ?: return reportMissingView(view, R.id.tvTitle)
        // Built only after every required id is found; the title, search and app-bar views are
        // checked but not kept.
        binding = ActivityLanguageBinding(
            root, adsWidget, adsWidgetBanner, root, searchEditText,
            backImageView, languageRecyclerView, continueLayout, applyDelayProgressBar, noLanguageFoundTextView
        )
        return root
    }

    /**
     * Nothing? lets this be returned from inflateBinding's nullable return; null comes back if
     * fail returns.
     */
    private fun reportMissingView(view: View, id: Int): Nothing? {
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    /**
     * The layout is enabled and clickable in every case; only its alpha reflects enableContinue,
     * at 1.0 or 0.5.
     */
    fun updateContinueState() {
        val enableContinue = this.fromScreen != "fromSplash" || this.isPreselected
        (binding.continueLayout as LinearLayout).setEnabled(true)
        (binding.continueLayout as LinearLayout).setClickable(true)
        (binding.continueLayout as LinearLayout).setAlpha(if (enableContinue) 1.0f else 0.5f)
    }

    /**
     * The animator starts on its own, scaling to 85% over 600 ms, then runs
     * ContinueAnimationEndAction.
     */
    fun animateContinueButton() {
        (binding.continueLayout as LinearLayout).animate()
            .scaleX(0.85f)
            .scaleY(0.85f)
            .setDuration(600L)
            .withEndAction(ContinueAnimationEndAction(this, 0))
    }

    /**
     * The placement shown depends on origin; the callback carries the save flag plus 0 for splash
     * or 1 otherwise.
     */
    fun finishWithSave(save: Boolean) {
        if (this.fromScreen == "fromSplash") {
            val vm = this.viewModelFactory
            val callback = LanguageActivityCallback(save, this, 0)
            AdsLoader.showAd(vm, "Language_Splash_Consume", null, null, callback, 14)
        } else {
            val vm = this.viewModelFactory
            val callback = LanguageActivityCallback(save, this, 1)
            AdsLoader.showAd(vm, "New_Language_Done", null, null, callback, 14)
        }
    }

    fun adapter(): LanguageSelectorAdapter {
        return allLanguagesAdapter
    }


    companion object {
        /**
         * One instance shared by every NewLanguageActivity, used for the top banner load.
         */
        val impressionSlot = ImpressionSlot()
    }

    init {
        this.addOnContextAvailableListener(ActivityResultCallback(this, 4))
    }
}
