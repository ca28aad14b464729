/*
 * Shows the weekly subscription offer and turns a completed purchase into premium access before
 * sending the user to the next screen. onCreate reads whether it was opened from the splash
 * screen, records the pending onboarding step and creates the billing wrapper, which then calls
 * back into the BillingListener methods. onProductsLoaded stores the matching ProductDetails in
 * splashProduct and fills the price, and the subscribe button passes that field to launchPurchase.
 * Purchase callbacks go through processPurchase, which acknowledges when needed and then calls
 * unlockPremium. The close button, initViews and every unlock end in navigateToNextScreen, which
 * starts the next activity and finishes this one.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.databinding.ActivityNewSubscriptionBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.BillingClientWrapper
import unnamed.BillingListener
import unnamed.MediaUtils
import unnamed.PermissionFlags
import unnamed.ProductQueryResult as ProductsResult
import unnamed.SetPremiumUseCase
import unnamed.SettingsHolder
import unnamed.setOnClickAction
import unnamed.toUiModel

@AndroidEntryPoint
class NewSubscriptionActivity :
    BaseActivity(),
    BillingListener {


    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ActivityNewSubscriptionBinding
    @Inject
    lateinit var billingRepository: SetPremiumUseCase
    /**
     * Set from the "PremiumFromSplash" extra in onCreate, and the same flag picks the destination
     * in navigateToNextScreen.
     */
    private var launchedFromSplash: Boolean = false
    @JvmField
    var splashProduct: ProductDetails? = null
    /**
     * Assigned in onCreate after the subscribe click listener is set; the listener reads it only
     * when tapped.
     */
    lateinit var billingManager: BillingClientWrapper

    /**
     * Stores the purchased flag at once, writes it through the use case on an IO coroutine without
     * waiting, and then leaves the screen.
     */
    private fun unlockPremium() {
        Log.d("PPP", "IS-PREMIUM-TRUE")
        sharedPref.setPurchased(true)
        CoroutineScope(Dispatchers.IO).launch {
            billingRepository(isPurchased = true)
        }
        navigateToNextScreen()
    }

    /**
     * Only weekly_subscription purchases in the PURCHASED state unlock, and a pending purchase is
     * ignored. For example, products ["weekly_subscription"], PURCHASED and not acknowledged sends
     * an acknowledge request, and the unlock runs in its callback whatever the response code. If
     * the same id appears twice in one purchase, the unlock runs twice.
     */
    private fun processPurchase(purchase: Purchase?) {
        purchase?.let {
            for (purchasedProductId in it.products) {
                val isDesiredProduct = purchasedProductId in setOf("weekly_subscription")
                if (isDesiredProduct && it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!it.isAcknowledged) {
                        // build() throws when the purchase token is missing
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(it.purchaseToken)
                            .build()
                        (billingManager.billingClient as BillingClient?)?.acknowledgePurchase(
                            params
                        ) { unlockPremium() }
                    } else {
                        unlockPremium()
                    }
                }
            }
        }
    }

    /**
     * The branches follow the same order onCreate uses for savePendingState. For example, opened
     * from splash with the next flow enabled, language already done and onboarding still first
     * time, this opens OnBoardingActivity. A normal launch always opens MainScreenActivity and
     * reports the splash flag as "MainFromSplash".
     */
    private fun navigateToNextScreen() {
        val intent = if (launchedFromSplash && splashFlow.isNextFlowEnabled.invoke()) {
            val isFirstTimeLangugage = splashFlow.isFirstTimeLanguage.invoke()
            val isFirstTimeOnboarding = splashFlow.isFirstTimeOnboarding.invoke()
            if (isFirstTimeLangugage) {
                Intent(
                    activityContext, NewLanguageActivity::class.java
                ).putExtra("FromSplash", "fromSplash")
            } else if (isFirstTimeOnboarding) {
                Intent(activityContext, OnBoardingActivity::class.java).putExtra(
                    "OnBoardingFromSplash", true
                )
            } else {
                Intent(activityContext, MainScreenActivity::class.java).putExtra(
                    "fromNotification", false
                )
            }
        } else {
            Intent(activityContext, MainScreenActivity::class.java).putExtra(
                "fromNotification", false
            ).putExtra(
                "MainFromSplash", launchedFromSplash
            )
        }
        // finish() drops this screen from the back stack, so Back from the next screen does not
        // return to the offer.
        startActivity(intent)
        finish()
    }

    /**
     * Logs the back-click event and leaves this screen the same way the close button does.
     */
    override fun initViews() {
        MediaUtils.logToFile("iap_scr_back_clck")
        navigateToNextScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewSubscriptionBinding.inflate(layoutInflater)

        setContentView(binding.root)
        applyWindowInsets(binding.root)

        launchedFromSplash = intent.getBooleanExtra("PremiumFromSplash", false)
        if (launchedFromSplash) {
            appLogEvents.logEvent("premium_launched_from_splash")
        } else {
            appLogEvents.logEvent("premium_launched")
        }
        // statusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.newBlueColorScheme)

        // Records which step is pending before any purchase, and preloads the language ad slot
        // when that step is language and the slot is enabled.
        if (launchedFromSplash && splashFlow.isNextFlowEnabled.invoke()) {
            val isFirstTimeLangugage = splashFlow.isFirstTimeLanguage.invoke()
            val isFirstTimeOnboarding = splashFlow.isFirstTimeOnboarding.invoke()
            with(sharedPref) {
                if (isFirstTimeLangugage) {
                    savePendingState("BP_LANGUAGE_PENDING")
                    if (adsLoader().isEnabled("Language_Top")) {
                        adsLoader().preload(NewLanguageActivity.impressionSlot)
                    }
                } else if (isFirstTimeOnboarding) {
                    savePendingState("BP_ONBOARDING_PENDING")
                } else {
                    savePendingState("BP_HOME_PENDING")
                }
            }
        }

        val subscribeButton = binding.subscribeButton
        subscribeButton.setOnClickAction(
                {
                    billingManager.launchPurchase(this, splashProduct)
                }
        )

        // Both id lists go to the billing wrapper, and only the subscription list holds the id
        // that processPurchase and onProductsLoaded match on.
        val inappProductIds = arrayListOf("")
        val subscriptionProductIds = arrayListOf("weekly_subscription")


        billingManager = BillingClientWrapper(
            this,
            this,
            inappProductIds,
            subscriptionProductIds,
            false
        )

        binding.tvTermsLinks.setOnClickAction {
            AppUtils.openLink(this, SettingsHolder.LINK_TERMS_OF_USE)
        }
        binding.ivSubsCross.setOnClickAction {
            navigateToNextScreen()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared permission flags when this screen is destroyed, while onStart turns
        // them off whenever the screen becomes visible.
        PermissionFlags.clear()
    }

    override fun onStart() {
        super.onStart()
        PermissionFlags.setEnabled(false)
    }

    // implementation of billing methods
    override fun onProductsLoaded(result: ProductsResult) {
        // The first pass only logs every product and offer. The second pass acts only on
        // weekly_subscription and skips it when it has no offers, no first offer or no pricing
        // phase.
        result.productDetailsList?.let { products ->
            products.forEachIndexed { index, productDetails ->
                val productId = productDetails.productId
                val offerDetailsList = productDetails.subscriptionOfferDetails
                val hasOffers = offerDetailsList != null
                val productType = productDetails.productType

                Log.e(
                    "PRICE_DEBUG",
                    "[$index] Billing Product → id='$productId', type='$productType', hasOffers=$hasOffers"
                )

                offerDetailsList?.forEachIndexed { offerIndex, offer ->
                    val token = offer.offerToken
                    val phases = offer.pricingPhases.pricingPhaseList
                    val phasesCount = phases.size

                    Log.e(
                        "PRICE_DEBUG",
                        "    Offer[$offerIndex] → offerToken=$token, pricingPhases=$phasesCount"
                    )
                }
            }

            products.forEach { productDetails ->
                val productId = productDetails.productId
                val offerDetails = productDetails.subscriptionOfferDetails

                when (productId) {
                    "weekly_subscription" -> {
                        Log.e("BillingDebug", "Matched splash upfront product")

                        offerDetails?.let {
                            // Get first offer
                            val firstOffer = it.firstOrNull()

                            firstOffer?.let { offer ->
                                val phases = offer.pricingPhases.pricingPhaseList
                                val basePhase = phases.firstOrNull()

                                basePhase?.let { phase ->
                                    val price = phase.formattedPrice
                                    val micros = phase.priceAmountMicros
                                    val billingPeriod = phase.billingPeriod

                                    Log.e(
                                        "BillingDebug",
                                        "Splash Price → $price | micros=$micros | period=$billingPeriod"
                                    )
                                    Log.e(
                                        "BillingRelease",
                                        "REMOTE_KEY_SUBSCRIPTION processPricesOffers = weekly_subscription"
                                    )

                                    // The subscribe button will buy this product from now on.
                                    splashProduct = productDetails
                                    // The UI model is built from the whole offer list, not only
                                    // the first offer checked above.
                                    val uiModel = it.toUiModel()
                                    Log.e("BillingRelease", "uiModel ->$uiModel")

                                    // runOnUiThread makes the text update run on the main thread,
                                    // whichever thread delivers this callback.
                                    runOnUiThread {
                                        binding.tvPrice.text = uiModel.mainPrice
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onProductsUnavailable(result: ProductsResult) {}

    /**
     * Clears the stored purchased flag.
     */
    override fun hideLoading() {
        sharedPref.setPurchased(false)
    }

    /**
     * forEach returns Unit, so the elvis branch runs only when purchases is null, and an empty
     * list changes nothing.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        purchases?.forEach(::processPurchase)
            ?: sharedPref.setPurchased(false)
    }

    /**
     * Purchases reported here go through the same checks, so an owned, acknowledged weekly
     * subscription unlocks and navigates at once.
     */
    override fun onSubscriptionPurchases(history: ArrayList<Purchase>?) {
        history?.forEach(::processPurchase)
    }

    override fun onPurchaseSuccess(purchases: List<Purchase>?) {
        appLogEvents.logEvent("premium_purchase_success")
        purchases?.forEach { processPurchase(it) }
    }

    override fun onPurchaseError(responseCode: Int, message: String) {
    }

    override fun onPurchaseCancelled() {
        appLogEvents.logEvent("premium_purchase_cancel")
        sharedPref.setPurchased(false)
    }

    /**
     * Unlocks without looking at any purchase object, because the wrapper has already reported the
     * item as owned.
     */
    override fun onAlreadyOwned() {
        appLogEvents.logEvent("premium_already_owned")
        unlockPremium()
    }

    /**
     * Keeps injectDependencies from running twice when the context-available listener fires again.
     */
    private var injected = false

    /** The component fills the injected fields before the onCreate body reads them. */
    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    override fun injectDependencies() {
        if (injected) return
        injected = true
        // injectBaseFields runs first because the use case below is built from sharedPref, which
        // it fills. billingRepository is replaced here by a direct SetPremiumUseCase instance
        // rather than one taken from the component.
        val component = (generatedComponent() as unnamed.ActivityComponentImpl).singletonComponent
        injectBaseFields(component)
        this.analyticsLogger = component.analyticsLogger.get()
        this.billingRepository = SetPremiumUseCase(this.sharedPref)
    }
}
