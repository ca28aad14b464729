/*
 * Runs the launch screen and routes the user to the next screen. Dependencies are injected once,
 * when the context becomes available. onCreate then checks that every required view exists and
 * builds the binding. It also creates a billing client whose callbacks all go through
 * handlePurchase to record subscription status in preferences, and starts the view model's
 * monetization and consent work only once per view model. Finally it sets up full-screen window
 * flags and resets colour and progress state. navigateNext chooses the language, onboarding or
 * home screen and finishes this activity, with the navigated flag keeping that to one time.
 */
package com.galtanex.recordaudio.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import com.android.billingclient.api.AcknowledgePurchaseParams
import unnamed.ActivityComponentImpl
import unnamed.ArgumentChecks
import unnamed.BillingClientWrapper
import com.android.billingclient.api.BillingClient as BillingConnection
import unnamed.BillingListener
import com.android.billingclient.api.BillingResult as BillingResultInfo
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.DownloadingLocationBinding
import unnamed.ErrorReporter
import unnamed.InsetsControllerApi20
import unnamed.InsetsControllerApi26
import unnamed.InsetsControllerApi30
import unnamed.InsetsControllerApi35
import unnamed.InsetsControllerImpl
import unnamed.InternalStoragePathsProvider
import unnamed.KeyboardController
import unnamed.MediaUtils
import unnamed.PurchaseInfo
import unnamed.SplashActivityGeneratedInjector
import unnamed.SplashViewModel
import unnamed.ViewFinder
import unnamed.WindowSupport

/**
 * Lint is told that this activity is meant to act as the app's own splash screen.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity(), BillingListener {

    /**
     * Assigned only on the success path of onCreate, after all required views were found;
     * onDestroy reads it.
     */
    private lateinit var binding: DownloadingLocationBinding
    /**
     * Created in onCreate; acknowledgements in handlePurchase use safe calls, so they are skipped
     * while this or its inner client is null.
     */
    private var billingClient: BillingClientWrapper? = null
    /**
     * Obtained through viewModels(), so the same instance survives activity recreation; that is
     * why the one-time monetization flag is kept there and not in the activity.
     */
    private val viewModel: SplashViewModel by viewModels()

    private var purchaseFlag = false
    /**
     * Set by navigateNext after it starts the next screen; later calls to navigateNext then do
     * nothing.
     */
    private var navigated = false
    /**
     * Guards injectDependencies so the component lookups run once even if the method is called
     * again.
     */
    private var injected = false

    /**
     * The listener fires when the activity's context becomes available, which is inside
     * super.onCreate, so the injected fields are ready before the rest of onCreate uses them.
     */
    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    override fun handleBackPress() {}

    /**
     * Copies singletons from the generated component into the fields BaseActivity uses.
     */
    override fun injectDependencies() {
        if (injected) return
        injected = true
        val component =
            ((generatedComponent() as SplashActivityGeneratedInjector) as ActivityComponentImpl).singletonComponent
        this.activityFlow = component.adManager.get()
        this.ioScope = component.coroutineScope.get()
        this.analyticsLogger = component.analyticsLogger.get()
        this.billingHolder = component.inputController.get()
        this.sharedPref = component.preferenceStore.get()
        this.sessionUtils = component.localeManager.get()
        this.internetController = component.networkMonitor.get()
        this.appSettings = component.audioConfig.get()
        // appLogEvents receives the same object as appSettings, so event logging in navigateNext
        // goes through the audio config instance.
        this.appLogEvents = this.appSettings
        this.internalStoragePathsProvider = component.internalStoragePathsProvider.get()
    }

    /**
     * Assigned only in injectDependencies; this activity injects it, ThanksActivity does not.
     */
    lateinit var internalStoragePathsProvider: InternalStoragePathsProvider

    /**
     * Checks the required views one by one. Before each lookup, id is set to the view being
     * checked, so if a lookup returns null the method falls through to the error at the end with
     * that id. Example: if animationViewLeft and adFrameSplash exist but animationViewRight is
     * missing, id is animationViewRight when the chain stops. Only the full chain reaches
     * setContentView and returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the root is attached later through
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        var id = R.id.adFrameSplash
        if (ViewFinder.findChildViewById<RelativeLayout>(R.id.adFrameSplash, view) != null) {
            id = R.id.animationViewLeft
            if (ViewFinder.findChildViewById<LottieAnimationView>(R.id.animationViewLeft, view) != null) {
                id = R.id.animationViewRight
                if (ViewFinder.findChildViewById<LottieAnimationView>(R.id.animationViewRight, view) != null) {
                    id = R.id.clSplashBottom
                    if (ViewFinder.findChildViewById<ConstraintLayout>(R.id.clSplashBottom, view) != null) {
                        id = R.id.guidelineLeft
                        if (ViewFinder.findChildViewById<Guideline>(R.id.guidelineLeft, view) != null) {
                            id = R.id.guidelineRight
                            if (ViewFinder.findChildViewById<Guideline>(R.id.guidelineRight, view) != null) {
                                id = R.id.ivSplash
                                if (ViewFinder.findChildViewById<AppCompatImageView>(R.id.ivSplash, view) != null) {
                                    id = R.id.loading_text_view
                                    if (ViewFinder.findChildViewById<TextView>(R.id.loading_text_view, view) != null) {
                                        id = R.id.percentage_text_view
                                        val percentageTextView =
                                            ViewFinder.findChildViewById<TextView>(R.id.percentage_text_view, view)
                                        if (percentageTextView != null) {
                                            id = R.id.progressBarSplash
                                            if (ViewFinder.findChildViewById<ProgressBar>(R.id.progressBarSplash, view) != null) {
                                                id = R.id.splashProgressBar
                                                val splashProgressBar =
                                                    ViewFinder.findChildViewById<ProgressBar>(R.id.splashProgressBar, view)
                                                if (splashProgressBar != null) {
                                                    // The layout root must be a ConstraintLayout,
                                                    // because both the binding and setContentView take
                                                    // it as one.
                                                    val layout = view as ConstraintLayout
                                                    id = R.id.tv_advance
                                                    val tvAdvance =
                                                        ViewFinder.findChildViewById<TextView>(R.id.tv_advance, view)
                                                    if (tvAdvance != null) {
                                                        id = R.id.tv_recorder
                                                        val tvRecorder =
                                                            ViewFinder.findChildViewById<TextView>(R.id.tv_recorder, view)
                                                        if (tvRecorder != null) {
                                                            // Only five of the checked views go into the
                                                            // binding; the others are checked for presence only.
                                                            binding = DownloadingLocationBinding(
                                                                layout,
                                                                percentageTextView,
                                                                splashProgressBar,
                                                                tvAdvance,
                                                                tvRecorder,
                                                                2
                                                            )
                                                            setContentView(layout)
                                                            // Insets are applied after setContentView so the
                                                            // padding lands on the attached root.
                                                            BaseActivity.applyWindowInsets(this, layout)
                                                            analyticsLogger.logEvent("splash_launched")

                                                            // This activity is both the context and the
                                                            // BillingListener, so every billing callback below
                                                            // comes back here. The three subscription ids match
                                                            // the ones handlePurchase accepts.
                                                            billingClient = BillingClientWrapper(
                                                                this, this,
                                                                arrayListOf(""),
                                                                arrayListOf("weekly_subscription", "yearly_subscriptions", "monthly_subscription"),
                                                                false
                                                            )

                                                            // lifecycleScope runs on Dispatchers.Main.immediate,
                                                            // and onCreate runs on the main thread, so the
                                                            // non-suspending navigateNext runs here at once,
                                                            // before the monetization and window setup below. It
                                                            // may start the next activity and call finish at
                                                            // this point.
                                                            lifecycleScope.launch {
                                                                navigateNext()
                                                            }

                                                            val splashViewModel = viewModel
                                                            // The flag is on the view model, so a recreated
                                                            // activity that gets the same view model skips this
                                                            // block.
                                                            if (!splashViewModel.monetizationInitialized) {
                                                                Log.d(
                                                                    "SplashViewModelTAG",
                                                                    "initializeMonetization: monetization initializing"
                                                                )
                                                                // prepareSplash runs in viewModelScope, so it is not
                                                                // cancelled when this activity is destroyed.
                                                                splashViewModel.viewModelScope.launch {
                                                                    splashViewModel.prepareSplash()
                                                                }
                                                                val scope = splashViewModel.viewModelScope
                                                                val onMonetizationDone: () -> Unit =
                                                                    { splashViewModel.onMonetizationDone() }
                                                                val onConsentDone: () -> Unit =
                                                                    { splashViewModel.onConsentDone() }
                                                                // Calls onConsentDone only while the activity is not
                                                                // finishing; the lambdas below run whatever happens
                                                                // here.
                                                                val requestConsent: suspend () -> Unit =
                                                                    { if (!isFinishing) onConsentDone() }
                                                                // onSuccess and onFailure have the same body, so the
                                                                // view model hears that consent and monetization are
                                                                // done whether requestConsent returns or throws.
                                                                val onSuccess: () -> Unit = {
                                                                    onConsentDone()
                                                                    onMonetizationDone()
                                                                }
                                                                val onFailure: () -> Unit = {
                                                                    onConsentDone()
                                                                    onMonetizationDone()
                                                                }
                                                                // Launched in viewModelScope; the captured lambdas
                                                                // call the view model, and requestConsent also reads
                                                                // isFinishing from this activity.
                                                                scope.launch {
                                                                    try {
                                                                        requestConsent()
                                                                        onSuccess()
                                                                    } catch (e: Exception) {
                                                                        onFailure()
                                                                    }
                                                                }
                                                                // Set right after launching, not when the coroutines
                                                                // finish, so a recreation during that work does not
                                                                // start it again.
                                                                splashViewModel.monetizationInitialized = true
                                                            } else {
                                                                Log.d(
                                                                    "SplashViewModelTAG",
                                                                    "initializeSplash: splash initialization already called"
                                                                )
                                                            }

                                                            MediaUtils.applyStatusBarColor(appContext)

                                                            // On API 30 and above, content is drawn behind the
                                                            // system bars and the bars are hidden through an
                                                            // insets controller. Below 30, only the legacy
                                                            // layout flags are set.
                                                            if (Build.VERSION.SDK_INT >= 30) {
                                                                val currentWindow = window
                                                                WindowSupport.setDecorFitsSystemWindows(currentWindow, false)
                                                                val decorView = currentWindow.decorView
                                                                val keyboardController = KeyboardController(decorView)
                                                                // Example: on API 33, sdkInt >= 35 is false and
                                                                // sdkInt >= 30 is true, so InsetsControllerApi30 is
                                                                // chosen; on API 35 or higher, InsetsControllerApi35
                                                                // is chosen.
                                                                val sdkInt = Build.VERSION.SDK_INT
                                                                // pick the insets controller matching the running API level
                                                                val insetsController: InsetsControllerImpl =
                                                                    if (sdkInt >= 35) {
                                                                        InsetsControllerApi35(currentWindow, keyboardController)
                                                                    } else if (sdkInt >= 30) {
                                                                        InsetsControllerApi30(currentWindow, keyboardController)
                                                                    } else if (sdkInt >= 26) {
                                                                        InsetsControllerApi26(currentWindow, keyboardController)
                                                                    } else {
                                                                        InsetsControllerApi20(currentWindow, keyboardController)
                                                                    }
                                                                insetsController.setSystemBarsBehavior(2)
                                                                insetsController.hideSystemBars()
                                                            } else {
                                                                // These SYSTEM_UI_FLAG_LAYOUT_* flags only lay the
                                                                // content out as if the bars were hidden; they do
                                                                // not hide the bars themselves.
                                                                @Suppress("deprecation")
                                                                window.decorView.systemUiVisibility =
                                                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                            }
                                                            (binding.tvAdvance as TextView).setTextColor(primaryTextColor)
                                                            (binding.tvRecorder as TextView).setTextColor(MediaUtils.darkColor)
                                                            // Cleared on every launch of this screen, whatever
                                                            // value was there before.
                                                            MediaUtils.isRecording = false
                                                            // Every launch writes the default blue to
                                                            // selected_color, replacing any colour saved before;
                                                            // apply() writes it asynchronously.
                                                            val preferenceStore = sharedPref
                                                            val color = ContextColorCompat.getColor(
                                                                appContext,
                                                                R.color.color_blue_new_default
                                                            )
                                                            val editor = preferenceStore.editor
                                                            editor.putInt("selected_color", color)
                                                            editor.apply()
                                                            (binding.fakeSplashProgressBar as ProgressBar).progress = 0
                                                            (binding.percentageTextView as TextView).text = "0%"
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view is missing. id names the first missing view, and
        // its resource name goes into the message.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Uses binding, which is set only when onCreate completed its view checks.
     */
    override fun onDestroy() {
        (binding.fakeSplashProgressBar as ProgressBar).progress = 0
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // started lives in the companion object, so it stays true for the whole process after any
        // instance has started; nothing here resets it.
        started = true
    }

    companion object {
        /**
         * Static across all SplashActivity instances; set in onStart.
         */
        var started = false

        /** Whether the splash screen is on screen; a notification launch meanwhile closes home. */
        @JvmField
        var isShowing = false
    }

    /**
     * Clears the purchased flag once setup finishes; later purchase callbacks set it back to true
     * for acknowledged subscriptions.
     */
    override fun onBillingSetupFinished() {
        sharedPref.setPurchased(false)
    }

    /**
     * A null list clears the purchased flag. An empty list changes nothing. Otherwise each
     * purchase goes through handlePurchase.
     */
    override fun onPurchasesUpdated(purchases: java.util.ArrayList<PurchaseInfo>?) {
        if (purchases == null) {
            sharedPref.setPurchased(false)
            return
        }
        for (purchase in purchases) {
            handlePurchase(purchase)
        }
    }

    /**
     * Acts only on the three subscription ids whose state equals 1. An acknowledged match sets
     * purchased to true. An unacknowledged match is sent for acknowledgement with an empty
     * callback and leaves the flag as it is. Example: skus ["monthly_subscription"], state 1,
     * isAcknowledged true gives setPurchased(true); the same purchase with isAcknowledged false
     * only triggers acknowledgePurchase. A null token stops the whole purchase, including any
     * remaining skus.
     */
    fun handlePurchase(purchase: PurchaseInfo?) {
        if (purchase == null) return
        for (sku in purchase.skus) {
            if ((sku == "weekly_subscription" || sku == "monthly_subscription" || sku == "yearly_subscriptions") && purchase.state == 1) {
                if (!purchase.isAcknowledged) {
                    val purchaseToken = purchase.purchaseToken
                    if (purchaseToken == null) {
                        ArgumentChecks.fail("Purchase token must be set")
                        return
                    }
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build()
                    (billingClient?.billingClient as BillingConnection?)?.acknowledgePurchase(
                        acknowledgePurchaseParams
                    ) { }
                } else {
                    sharedPref.setPurchased(true)
                }
            }
        }
    }

    /**
     * Billing errors and the next two callbacks are ignored here; purchase status changes only
     * through the other callbacks.
     */
    override fun onBillingError(code: Int, message: String) {}

    override fun onBillingFeatureUnsupported(result: BillingResultInfo) {}

    override fun onProductDetailsLoaded(result: BillingResultInfo) {}

    /**
     * History records take the same route as live purchases; a null list is ignored, and unlike
     * onPurchasesUpdated it does not clear the flag.
     */
    override fun onPurchaseHistoryLoaded(list: java.util.ArrayList<PurchaseInfo>?) {
        if (list == null) return
        for (purchaseHistoryRecord in list) {
            handlePurchase(purchaseHistoryRecord)
        }
    }

    /**
     * Null entries are passed through and dropped by handlePurchase's own null check.
     */
    override fun onPurchasesList(list: MutableList<PurchaseInfo?>?) {
        if (list == null) return
        for (item in list) {
            handlePurchase(item)
        }
    }

    /**
     * A successful retry marks the user as purchased without inspecting any purchase.
     */
    override fun onBillingRetrySucceeded() {
        sharedPref.setPurchased(true)
    }

    override fun onBillingRetryFailed() {
        sharedPref.setPurchased(false)
    }


    /**
     * Reads three lambdas from BaseActivity's navigationFlags and acts only while nothing has been
     * navigated yet and isLoadingDone returns false. The language screen wins over onboarding, and
     * onboarding wins over home. Example: language false and onboarding true opens
     * OnBoardingActivity. Each branch logs its own event, opens its screen, and then finishes this
     * activity.
     */
    fun navigateNext() {
        val done = navigationFlags.isLoadingDone.invoke()
        // langSize holds a boolean from isLanguageRequired and decides whether the language screen
        // opens first.
        val langSize = navigationFlags.isLanguageRequired.invoke()
        val onBoarding = navigationFlags.isOnboardingRequired.invoke()


        if (!navigated && !done) {

            if (langSize) {
                appLogEvents().log("BP_LANGUAGE_PENDING")
                // The language screen always opens; Language_Top only decides whether its native
                // ad is preloaded first.
                if (productCheck.isEnabled("Language_Top")) {

                    navigator.navigate("Language_Bottom")
                } else {
                    Log.d("SplashActivityTAG", "loadNextAds: ")
                }
                // The extra tells the language screen that it was opened from the splash.
                startActivity(Intent(this, NewLanguageActivity::class.java).putExtra("FromSplash", "fromSplash"))
            } else if (onBoarding) {
                appLogEvents().log("BP_ONBOARDING_PENDING")
                startActivity(Intent(this, OnBoardingActivity::class.java).putExtra("OnBoardingFromSplash", true))
            } else {
                appLogEvents().log("BP_HOME_PENDING")
                startActivity(Intent(this, MainScreenActivity::class.java).putExtra("MainFromSplash", true))
            }

            // Set once the next screen was opened, so later calls do nothing.
            navigated = true
            // Removes the splash from the back stack so that going back from the next screen does
            // not return here.
            finish()
        }
    }
}
