/*
 * Runs the app's home screen, which hosts a ViewPager2 of pages and a horizontal tab strip that
 * changeTab keeps in step by moving the pager and flagging the matching tab. onCreate inflates the
 * binding first, and setupMainUi then builds the tabs, the pager, the click handlers and the
 * limited-offer banner, whose 24-hour countdown is stored as an absolute end time in
 * SharedPreferences so it survives restarts. The billing listener callbacks clear the purchased
 * flag when the connection drops or no purchases come back, and send each weekly-subscription
 * purchase through handlePurchase. New intents from recording notifications are held in
 * pendingNotificationAction until a 150 ms delayed step switches to the first tab and broadcasts
 * them. The injected fields are filled when the context becomes available, before the onCreate
 * body reads them.
 */
package com.galtanex.recordaudio.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.android.billingclient.api.Purchase
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityContextAdapter
import unnamed.ActivityMainScreenBinding
import unnamed.AppConfig
import unnamed.AudioStateViewModel
import unnamed.BillingListener
import unnamed.DialogCloseAppBinding
import unnamed.FileUtils
import unnamed.LanguageSelectionModel
import unnamed.Logger2
import unnamed.MainTabsAdapter
import unnamed.MediaUtils
import unnamed.MonetizationHelper
import unnamed.ProductQueryResult as ProductDetailsResponse
import unnamed.RecordingItem
import unnamed.RecorderUtils
import unnamed.ActivityResultContract2 as ResultContract
import unnamed.SetPremiumUseCase
import unnamed.SubscriptionUiModel

@AndroidEntryPoint
class MainScreenActivity :BaseActivity(), BillingListener {
    /**
     * Inflated in onCreate before any other member reads it, so calling a view-touching method
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainScreenBinding

    /**
     * Filled in injectDependencies from the singleton component's appConfigProvider.
     */
    @Inject
    @JvmField
    var injectedDependency: AppConfig? = null

    /**
     * Built directly in injectDependencies around this activity's sharedPref rather than taken
     * from the component.
     */
    @Inject
    @JvmField
    var presenter: SetPremiumUseCase? = null
    /**
     * Assigned only in setupMainUi; changeTab reads it, so changeTab must not run before
     * setupMainUi has.
     */
    private lateinit var mainActivityTabsAdapter: MainTabsAdapter
    /**
     * Holds the one live offer countdown: startOfferTimer cancels it before making a new one, and
     * onDestroy cancels and nulls it so ticks stop writing to the views.
     */
    var offerCountDownTimer: CountDownTimer? = null

    private lateinit var backPressLauncher: ActivityResultLauncher<*>

    /**
     * Started on ivArrowGift at the end of onCreate, whichever launch branch was taken.
     */
    @Inject
    lateinit var moveAnimation: Animation

    private val viewModel: AudioStateViewModel by viewModels()
    /**
     * Carries the string extra of a notification button from onNewIntent to the delayed runnable;
     * an empty value means nothing is broadcast.
     */
    private var pendingNotificationAction = ""

    /**
     * Handles a back press: on the first page it shows a full-screen exit dialog, and on any other
     * page it logs the page and returns to the first page.
     */
    override fun initViews() {
        RecorderUtils.publishConfigValue(true, "isFromMainBackClick")
        if (binding.viewPagerNewMain.currentItem == 0) {
            MediaUtils.logEvent("Main_screen_backpress")
            try {
                MediaUtils.logEvent("Main_ExitDialog_load")
                // The full-screen no-title theme together with the MATCH_PARENT layout below makes
                // the dialog cover the whole screen.
                val exitShow = Dialog(activityContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                val dialogCloseAppBinding = DialogCloseAppBinding.inflate(
                    LayoutInflater.from(
                        this
                    )
                )
                // The exit ad is requested into the dialog's container even when the guard below
                // stops the dialog from showing.
                adsLoader().loadAd("Exit_Bottom", dialogCloseAppBinding.adsContainer)

                // Showing a dialog for a finishing or destroyed activity has no valid window token
                // and throws, so in that state the dialog is built but not shown.
                if (!this.isFinishing && !this.isDestroyed) {
                    exitShow.setContentView(dialogCloseAppBinding.root)
                    // With cancel disabled, neither back nor an outside tap closes the dialog;
                    // only the Exit, Stay and Rate buttons dismiss it.
                    exitShow.setCancelable(false)
                    exitShow.setCanceledOnTouchOutside(false)
                    val window = exitShow.window
                    window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    exitShow.show()
                }

                FileUtils.setOnClickAction(dialogCloseAppBinding.tvExit) {
                    try {
                        exitShow.dismiss()
                        // finishAffinity finishes this activity and every activity below it in the
                        // task that shares its affinity, which ends the app's screen stack.
                        finishAffinity()

                    } catch (e: Exception) {
                    }

                }
                FileUtils.setOnClickAction(dialogCloseAppBinding.tvStay) {
                    try {
                        exitShow.dismiss()
                    } catch (e: Exception) {
                    }
                }
                FileUtils.setOnClickAction(dialogCloseAppBinding.tvRate) {
                    exitShow.dismiss()
                }

            } catch (e: Exception) {

            }
        } else {
            when (binding.viewPagerNewMain.currentItem) {
                0 -> {
                    MediaUtils.logEvent("recoder_back__clck")
                }
                1 -> {
                    MediaUtils.logEvent("voice_changer_back_clck")
                }
                else -> {
                }
            }
            changeTab(0,"")
        }
    }

    override fun onBillingDisconnected() {
        // A lost billing connection is treated as not purchased.
        getSharedPref().setPurchased(false)
    }

    /**
     * Each element is cast to Purchase, so a non-Purchase element throws ClassCastException; a
     * null list clears the purchased flag, while an empty list changes nothing.
     */
    override fun onPurchasesQueried(list: ArrayList<*>?) {
        if (list != null) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                handlePurchase(iterator.next() as Purchase)
            }
        } else {
            getSharedPref().setPurchased(false)
        }
    }

    override fun onSubscriptionDetailsLoaded(productDetailsResult: ProductDetailsResponse) {
        // Only the product with id weekly_subscription is inspected, and its offer details are
        // turned into a SubscriptionUiModel.
        productDetailsResult.productDetailsList?.forEach { product ->
            if (product.productId == "weekly_subscription") {
                product.subscriptionOfferDetails?.let { pricingPhases ->
                    val offer =SubscriptionUiModel.fromOfferDetails(pricingPhases)
                    if (offer.hasFreeTrial) {
                        getString(R.string.week_after_free_trial_for_days, offer.trialDays)
                    }

                    runOnUiThread {

                    }
                }
            }
        }
    }

    override fun onProductDetailsLoaded(productDetailsResult: ProductDetailsResponse) {

    }

    /**
     * Unlike onPurchasesQueried, a null list here leaves the purchased flag as it is.
     */
    override fun onPurchasesUpdated(list: List<Purchase>?) {
        if (list != null) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                handlePurchase(iterator.next() as Purchase)
            }
        }
    }

    /**
     * Elements of unknown type are cast to Purchase one by one, so a restored list with other
     * objects would throw.
     */
    override fun onPurchasesRestored(list: List<*>?) {
        if (list != null) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                handlePurchase(iterator.next() as Purchase)
            }
        }
    }

    override fun onBillingSetupFailed(i: Int, str: String) {
        // Only logs the failure; the stored purchased flag is not touched.
        Log.e("Billing", "Failed to initialize: $i / $str")
    }

    fun refreshSubscriptionState() {
        runOnUiThread {
        }
        lifecycleScope.launch(Dispatchers.IO) {
        }
    }

    override fun onNoPurchasesFound() {
        getSharedPref().setPurchased(false)
    }

    override fun onPurchaseAcknowledged() {
        // An acknowledged purchase leads to the same refresh that handlePurchase triggers.
        refreshSubscriptionState()
    }

    @SuppressLint("DefaultLocale")
    fun updateOfferTimerDisplay(millis: Long) {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        binding.tvOfferHours.text = String.format(Locale.getDefault(), "%02d", hours)
        binding.tvOfferMinutes.text = String.format(Locale.getDefault(), "%02d", minutes)
        binding.tvOfferSeconds.text = String.format(Locale.getDefault(), "%02d", seconds)
    }

    fun saveOfferEndTime(endTimeMillis: Long) {
        // This preferences file and key are shared with startOfferTimer; the stored value is an
        // absolute wall-clock end time in milliseconds.
        val sharedPref = getSharedPreferences("limited_offer_prefs", MODE_PRIVATE)
        // The androidx edit block applies asynchronously by default, so the write is not flushed
        // before the method returns.
        sharedPref.edit {
            putLong("limited_offer_end_time", endTimeMillis)
        }
    }

    /**
     * Counts down to the saved end time, or opens a new 24-hour window first; e.g. a saved end
     * five hours ahead gives a five-hour timer ticking every 1000 ms.
     */
    fun startOfferTimer() {
        offerCountDownTimer?.cancel()

        val sharedPref = getSharedPreferences("limited_offer_prefs", MODE_PRIVATE)
        // The default 0 stands for no saved offer, and since 0 is never after the current time,
        // the branch below always starts a window in that case.
        var endTime = sharedPref.getLong("limited_offer_end_time", 0L)

        // Start a new 24-hour offer if none was saved or the saved one has ended
        if (endTime <= System.currentTimeMillis()) {
            // 86,400,000 ms is 24 hours.
            endTime = System.currentTimeMillis() + 86400000L
            saveOfferEndTime(endTime)
        }
        val remainingTime = endTime - System.currentTimeMillis()

        // After the branch above the end lies about a day ahead, so this can only be reached if
        // the clock moves between the two reads.
        if (remainingTime <= 0) {
            // Still expired: save a new end time and start again
            saveOfferEndTime(System.currentTimeMillis() + 86400000L)
            startOfferTimer()
            return
        }

        offerCountDownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateOfferTimerDisplay(millisUntilFinished)
            }

            // When the window runs out, a new 24-hour end is saved and the timer restarts at once,
            // so the banner counts down again instead of staying at zero.
            override fun onFinish() {
                val expiredEndTime = System.currentTimeMillis()
                saveOfferEndTime(expiredEndTime + 86400000L)
                startOfferTimer()
            }
        }.start()
    }

    /**
     * Builds the home UI, and is called from onCreate unless a notification launch finishes the
     * activity while the splash is showing.
     */
    fun setupMainUi() {
        setContentView(binding.root)
        BaseActivity.applyWindowInsets(this, binding.root)
        val binding = binding

        val viewPagerNewMain = binding.viewPagerNewMain

        MediaUtils.initialize(activityContext)
        mainActivityTabsAdapter = MainTabsAdapter(activityContext)

        binding.rvTabNewMain.apply {
            layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = mainActivityTabsAdapter
        }

        val context = activityContext
        // Four tabs with only the first selected, which matches the first page that the delayed
        // changeTab at the end selects.
        mainActivityTabsAdapter.submitList(listOf(
            LanguageSelectionModel(0, context.getString(R.string.recorder_text), "", "", "", true),
            LanguageSelectionModel(0, context.getString(R.string.voice_changer), "", "", "", false),
            LanguageSelectionModel(0, context.getString(R.string.voice_to_text), "", "", "", false),
            LanguageSelectionModel(0, context.getString(R.string.my_recordings), "", "", "", false)
        ))
        backPressLauncher =
            registerForActivityResult(ResultContract(3)) {
            }
        registerForActivityResult(ResultContract(3)) {
        }



        // The purchase check comes first, so premium users never see the banner even when remote
        // config enables it, and any running timer is stopped.
        if (getSharedPref().isPurchased()) {
            offerCountDownTimer?.cancel()
            binding.clLimitedOffer.visibility = View.GONE
        } else if (remoteConfigs.showLimitedOffer.invoke()) {
            binding.clLimitedOffer.visibility = View.VISIBLE
            startOfferTimer()
        } else {
            binding.clLimitedOffer.visibility = View.GONE
        }
        // The page callback adds nothing to the base class, so the tab strip follows the pager
        // only through changeTab.
        viewPagerNewMain.adapter = ActivityContextAdapter(activityContext)
        viewPagerNewMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        FileUtils.setOnClickAction(binding.ivHomePro) {
            MediaUtils.logEvent("home_pro_clck")
            startActivity(Intent(activityContext, PurchaseActivity::class.java))
        }
        FileUtils.setOnClickAction(binding.clLimitedOffer) {
            MediaUtils.logEvent("home_limited_offer_clck")
            startActivity(Intent(activityContext, PurchaseActivity::class.java))
        }
        FileUtils.setOnClickAction(binding.ivHomeSettings) {
            MediaUtils.logEvent("home_settings_clck")
            startActivity(Intent(activityContext, SettingsActivityB::class.java))
        }

        // Tab clicks pass an empty label, so changeTab's label branch depends only on the page
        // index path.
        mainActivityTabsAdapter.onTabClick = { position ->
            changeTab(position, "")
        }

        // Selects the first page 150 ms later on the main looper instead of at once.
        runDelayed({
            changeTab(0,"")
        }, 150)
    }

    /**
     * Moves the pager to page i and marks tab i as the only selected one; i of -1 skips the
     * tab-strip update, and the label str decides which config value is published.
     */
    fun changeTab(i: Int, str: String) {
        val viewPagerNewMain = binding.viewPagerNewMain
        if (viewPagerNewMain.currentItem != i) {
            viewPagerNewMain.currentItem = i
        }
        if (i != -1) {
            val listSelectLanguageAdapter = mainActivityTabsAdapter
            // Each item is copied before isSelected changes so the list adapter's diff sees old
            // and new items differ; flipping the flag on shared objects would leave both lists
            // equal and the tabs would not rebind.
            val copy = listSelectLanguageAdapter.currentList.map { it.copy() }
            copy.forEachIndexed { index, item ->
                item.isSelected = i == index
            }
            listSelectLanguageAdapter.submitList(copy)
            binding.rvTabNewMain.smoothScrollToPosition(i)
        }
        // Labels are compared with the localized strings: the recorder label publishes 0 and the
        // voice-to-text label publishes 1 to changeSubViewPagerTabs, and any other label publishes
        // true to changeViewPagerAndTabs.
        if (str == getString(R.string.recorder_text)) {
            RecorderUtils.publishConfigValue(0, "changeSubViewPagerTabs")
        } else if (str == getString(R.string.voice_to_text)) {
            RecorderUtils.publishConfigValue(1, "changeSubViewPagerTabs")
        } else {
            RecorderUtils.publishConfigValue(true, "changeViewPagerAndTabs")
        }
    }

    /**
     * Looks only at weekly_subscription products whose purchaseState is 1, which is PURCHASED in
     * Play Billing; an acknowledged one triggers refreshSubscriptionState, an unacknowledged one
     * with a token moves on to the next product, and one without a token logs and stops; a null
     * purchase does nothing.
     */
    fun handlePurchase(purchase: Purchase?) {
        if (purchase != null) {
            for (sku in purchase.products) {
                if (sku == "weekly_subscription" && purchase.purchaseState == 1) {
                    if (!purchase.isAcknowledged) {
                        if (purchase.purchaseToken != null) {
                            continue
                        }
                        Logger2.error("Purchase token must be set")
                        return
                    }
                    refreshSubscriptionState()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BaseActivity.applyWindowInsets(this, binding.root)

        // The isNewUser flag is switched to false the first time the home screen opens.
        if (getSharedPref().preferences.getBoolean("isNewUser", true)) {
            getSharedPref().editor.putBoolean("isNewUser", false).apply()
        }
        getAppSettings().track("BP_PB_HOME_APPEAR")
        // Clears the shared flag that blocks app-open ads.
        MonetizationHelper.appOpenBlocked.value = false
        Log.d("MonetizationSharedStateTAG", "unBlockAppOpenManually: unBlocked")
        // Logs the launch source, checking the splash extra before the notification extra, so the
        // splash event wins when both are present.
        if (intent.getBooleanExtra("MainFromSplash", false)) {
            getAppLogEvents().logEvent("main_launched_from_splash")
        } else {
            if (intent.getBooleanExtra("fromNotification", false)) {
                getAppLogEvents().logEvent("main_launched_from_notification")
            } else {
                getAppLogEvents().logEvent("main_launched")
            }
        }
        adsLoader().loadAd("Home_Top", binding.adsWidget)

        lifecycleScope.launch {
        }

        val currentIntent = intent
        if (currentIntent != null) {
            Log.d("cvv", "onCreate: intent")
            // A notification launch that arrives while SplashActivity is showing finishes this
            // instance without building the UI.
            if (currentIntent.hasExtra("fromNotification")) {
                if (currentIntent.getBooleanExtra("fromNotification", false) && SplashActivity.isShowing
                ) {
                    finish()
                } else {
                    setupMainUi()
                }
            } else {
                setupMainUi()
            }
            // Emptying the launch intent keeps later reads of getIntent, such as after the
            // activity is recreated, from seeing the launch source or notification extras again.
            currentIntent.replaceExtras(Bundle())
            currentIntent.action = ""
            currentIntent.data = null
            currentIntent.flags = 0
        } else {
            finish()
        }
        binding.ivArrowGift.startAnimation(moveAnimation)
    }

    override fun onDestroy() {
        // The countdown is cancelled before the base teardown so no tick writes to views after
        // destruction.
        offerCountDownTimer?.cancel()
        offerCountDownTimer = null
        super.onDestroy()
    }

    /**
     * Handles intents delivered to the running instance; the four notification extras are checked
     * in the order discard, save, resume, pause, and the first one found is kept.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Notification launches that carry an action are left untouched
        if (newIntent.action != null && newIntent.hasExtra("fromNotification")) {
            return
        }

        if (newIntent.hasExtra("com.galtanex.recordaudio_DISCARD")) {
            MediaUtils.logEvent("Notification_cancel_btn")
            pendingNotificationAction = newIntent.getStringExtra("com.galtanex.recordaudio_DISCARD").toString()
        } else if (newIntent.hasExtra("com.galtanex.recordaudio_SAVE")) {
            MediaUtils.logEvent("Notification_save_btn")
            pendingNotificationAction = newIntent.getStringExtra("com.galtanex.recordaudio_SAVE").toString()
        } else if (newIntent.hasExtra("com.galtanex.recordaudio_RESUME")) {
            MediaUtils.logEvent("Notification_resume_btn")
            pendingNotificationAction = newIntent.getStringExtra("com.galtanex.recordaudio_RESUME").toString()
        } else if (newIntent.hasExtra("com.galtanex.recordaudio_PAUSE")) {
            MediaUtils.logEvent("Notification_pause_btn")
            pendingNotificationAction = newIntent.getStringExtra("com.galtanex.recordaudio_PAUSE").toString()
        }

        // Every other new intent returns to the first tab after 150 ms, where the recorder tab runs
        // the notification's action (its update broadcast, AppBroadcastReceiver kind 4).
        runDelayed({
            changeTab(0,"")
            if (pendingNotificationAction.isNotEmpty()) RecorderUtils.broadcastUiUpdate(this, pendingNotificationAction, pendingNotificationAction, true)
            // Reset after use so a later intent without a notification extra does not broadcast
            // the old action again.
            pendingNotificationAction = ""
        }, 150)

        newIntent.action = ""
        newIntent.data = null
        newIntent.data = null
        newIntent.flags = 0

        // The action was already copied into pendingNotificationAction, so emptying the intent
        // here does not lose it before the delayed runnable reads it.
        newIntent.replaceExtras(Bundle())
        newIntent.removeExtra(pendingNotificationAction)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * On restart, each pending change is cleared before its refresh signal is posted, so each
     * signal is sent once: recordings refresh when needsRefresh is set or pendingRecordings is
     * non-empty, and the voice changer refreshes when pendingVoiceItems is non-empty.
     */
    override fun onRestart() {
        super.onRestart()
        MediaUtils.initialize(activityContext)
        if (MediaUtils.needsRefresh) {
            MediaUtils.needsRefresh = false
            // postValue can be called from any thread, and LiveData delivers only the latest
            // posted value to its observers.
            MediaUtils.recordingsRefresh.postValue(true)
        }
        if (MediaUtils.pendingRecordings.size > 0) {
            MediaUtils.pendingRecordings.clear()
            MediaUtils.recordingsRefresh.postValue(true)
        }
        if (MediaUtils.pendingVoiceItems.size > 0) {
            MediaUtils.pendingVoiceItems.clear()
            MediaUtils.voiceChangerRefresh.postValue(true)
        }
    }

    /**
     * A purchase made elsewhere is reflected on return: the pro button and the offer banner are
     * hidden and the countdown stops; nothing is shown again when not purchased.
     */
    override fun onResume() {
        super.onResume()

        if (isFinishing || isDestroyed) {
            Log.e("MainScreenActivity", "Activity is not in a valid state.")
            return
        }

        try {
            if (getSharedPref().isPurchased()) {
                binding.ivHomePro.visibility = View.GONE
                binding.clLimitedOffer.visibility = View.GONE
                offerCountDownTimer?.let {
                    it.cancel()
                }
            }
        } catch (e: Exception) {
            Log.e("MainScreenActivity", "Error in onResume", e)
        }
    }

    /**
     * The item and its range are stored in MediaUtils before the tab switch and the
     * itemToContinueRecording signal, so whatever reacts to that signal finds them already set.
     */
    fun openRecordingItem(item: RecordingItem, recordName: String, startRange: Int, endRange: Int) {
        MediaUtils.selectedRecording = item
        MediaUtils.startRange = startRange
        MediaUtils.endRange = endRange
        changeTab(0,"")
        RecorderUtils.publishConfigValue(true, "itemToContinueRecording")
    }

    companion object {
        const val REQUEST_CODE_NONE = 0
    }

    /**
     * Guards injectDependencies so repeated context-available callbacks inject only once.
     */
    private var injected = false

    /** The component fills the injected fields before the onCreate body reads them. */
    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    /**
     * Pulls each field from the singleton component reached through the activity component;
     * presenter is built from sharedPref after injectBaseFields has run.
     */
    override fun injectDependencies() {
        if (injected) return
        injected = true
        val component = (generatedComponent() as unnamed.ActivityComponentImpl).singletonComponent
        injectBaseFields(component)
        this.activityFlow = component.adManager.get()
        this.analyticsLogger = component.analyticsLogger.get()
        this.appSettings = component.audioConfig.get()
        this.internetController = component.networkMonitor.get()
        this.injectedDependency = component.appConfigProvider.get()
        this.presenter = SetPremiumUseCase(this.sharedPref)
        this.moveAnimation = component.animationProvider.get()
    }

    /** Runs the action on the main thread after delayMs milliseconds. */
    fun runDelayed(action: Runnable, delayMs: Long) {
        // A new main-looper Handler is made on each call, so the action runs on the UI thread
        // whichever thread calls runDelayed.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action, delayMs)
    }

    /** The home screen's views (the My-recordings tab clicks its pro button). */
    fun getBinding(): ActivityMainScreenBinding = binding

    /** The home screen's view model (the offer's close step marks it dismissed). */
    @JvmName("homeViewModel")
    fun getViewModel(): AudioStateViewModel = viewModel
}
