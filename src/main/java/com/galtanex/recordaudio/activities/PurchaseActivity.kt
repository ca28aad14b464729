/*
 * Sells three subscriptions (weekly, monthly, yearly) and unlocks premium once one is bought.
 * onCreate builds a BillingClientWrapper with the three product ids and this activity as its
 * listener. The wrapper's query callback fills the product and offer slots, and those slots drive
 * the price labels and the continue-button text. Tapping a plan card sets selectedPlan and
 * restyles the cards, and continue launches the purchase for that plan's details. Every purchase
 * callback ends in handlePurchase, which acknowledges the purchase if needed and then calls
 * completePurchase to set the premium flag and close the screen.
 */
package com.galtanex.recordaudio.activities

import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.databinding.ActivityPurchaseBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityComponentImpl
import unnamed.BillingClientWrapper
import unnamed.BillingListener
import unnamed.PlanType
import unnamed.PurchaseClickHandler
import unnamed.ProductOffer
import unnamed.ProductQueryResult
import unnamed.AdsLoader as RewardedAdHelper
import unnamed.SetPremiumUseCase
import unnamed.buildProductOffer
import unnamed.setSafeClickListener

@AndroidEntryPoint
class PurchaseActivity : BaseActivity(), BillingListener {
    companion object {
        /**
         * Keeps only digits, dots and commas, then turns commas into dots before parsing, so
         * "$4.99" becomes 4.99 and "4,99 €" becomes 4.99. A grouped price such as "1.234,56"
         * becomes "1.234.56", which fails to parse and returns 0.0, the same result as any other
         * unparseable input.
         */
        fun parsePrice(price: String): Double {
            return try {
                val cleanPrice = price.replace(Regex("[^0-9.,]"), "")
                cleanPrice.replace(",", ".").toDouble()
            } catch (e: Exception) {
                0.0
            }
        }
    }

    /**
     * Although annotated for injection, this field is also assigned by injectDependencies from the
     * preference store, and completePurchase invokes it with true.
     */
    @Inject
    lateinit var billingHelper: SetPremiumUseCase
    lateinit var binding: ActivityPurchaseBinding

    // The plan slots PurchaseClickHandler reads by PlanType ordinal (first = yearly, second =
    // monthly, third = weekly); the plan-named properties below are the same values.
    @JvmField var firstProduct: ProductDetails? = null
    @JvmField var secondProduct: ProductDetails? = null
    @JvmField var thirdProduct: ProductDetails? = null
    @JvmField var firstOffer: ProductOffer? = null
    @JvmField var secondOffer: ProductOffer? = null
    @JvmField var thirdOffer: ProductOffer? = null

    /**
     * These delegate to the slot fields, so reading or writing monthlyDetails reads or writes
     * secondProduct; the plan-named and slot-named properties can never disagree.
     */
    var monthlyDetails: ProductDetails? by this::secondProduct
    var yearlyDetails: ProductDetails? by this::firstProduct
    var weeklyDetails: ProductDetails? by this::thirdProduct

    /**
     * Stays null until onCreate creates it; startBilling and handlePurchase skip their billing
     * calls while it is null.
     */
    @JvmField
    var billingManager: BillingClientWrapper? = null
    /**
     * Read from the "PremiumFromSplash" intent extra in onCreate; handleBackPress uses it to
     * choose between showing an ad and finishing.
     */
    @JvmField
    var fromSplash: Boolean = false

    // Selected plan
    @JvmField
    var selectedPlan = PlanType.YEARLY

    var yearlyOffer: ProductOffer? by this::firstOffer
    var monthlyOffer: ProductOffer? by this::secondOffer
    var weeklyOffer: ProductOffer? by this::thirdOffer

    /**
     * Finishes right away when ads are disabled or when the screen was not opened from the splash.
     * Otherwise it shows an ad and, in the ad's completion callback, runs PurchaseClickHandler in
     * mode 0 with true.
     */
    override fun handleBackPress() {
        if (!appConfig.isAdsEnabled()) finish()
        else if (fromSplash) {
            RewardedAdHelper.showAd(
                viewModelFactory,
                "Premium_Inter_Call",
                null,
                null,
            ) { PurchaseClickHandler(this, 0).invoke(true) }
        } else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BaseActivity.applyWindowInsets(this, binding.root)
        // Must be read before any back press can happen, because handleBackPress branches on it.
        fromSplash = intent.getBooleanExtra("PremiumFromSplash", false)

        val inAppList = arrayListOf("")

        // The product ids passed here must match the ids in onSubscriptionProductsQueried and
        // handlePurchase; a product whose id is missing from either place is never shown or never
        // unlocks premium.
        billingManager =
            BillingClientWrapper(this, this, null, arrayListOf("weekly_subscription", "yearly_subscriptions", "monthly_subscription"), true)

        // Status bar setup
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val window = window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION") window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        // A transparent status bar with isAppearanceLightStatusBars set to false keeps light icons
        // over the screen's own background.
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        binding.run {
            clYearlyPlan.setOnClickListener { selectPlan(PlanType.YEARLY) }
            clMonthly.setOnClickListener { selectPlan(PlanType.MONTHLY) }
            clWeekly.setOnClickListener { selectPlan(PlanType.WEEKLY) }
            ivSubsCross.setOnClickListener {
                handleBackPress()
            }
            continueBtn.setOnClickListener { startBilling() }
            privacyPremium.setSafeClickListener { openPrivacyPolicy() }

            // No offer has loaded yet at this point, so selectPlan falls back to the plain
            // continue text; prices and trial text arrive later through
            // onSubscriptionProductsQueried.
            updatePlanSelection(PlanType.YEARLY)
            selectPlan(PlanType.YEARLY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! throws if the wrapper holds no billingClient when the activity is destroyed.
        billingManager?.let { it.billingClient!!.endConnection() }
    }

    override fun onInAppProductsQueried(productQueryResult: ProductQueryResult) {
        Log.d("cvv", "InApp Query Result: ${productQueryResult.products}")
        productQueryResult.products?.forEach { product ->
        }
    }

    override fun onSubscriptionProductsQueried(productQueryResult: ProductQueryResult) {
        // The views are updated on the UI thread whichever thread delivers the callback.
        runOnUiThread {
            // Each product is assigned to its slot by id, and products with any other id are
            // ignored.
            productQueryResult.products?.forEach { product ->
                when (product.productId) {
                    "weekly_subscription" -> weeklyDetails = product
                    "yearly_subscriptions" -> yearlyDetails = product
                    "monthly_subscription" -> monthlyDetails = product
                }
            }

            // Only the first offer of each product is used, and first() throws if a product
            // reports an empty offer list. The plans are priced in the order weekly, yearly,
            // monthly.
            weeklyDetails?.subscriptionOfferDetails?.let { offers ->
                val weeklyOfferDetails = offers.first()
                buildProductOffer(weeklyOfferDetails)?.let { offer ->
                    this.weeklyOffer = offer
                    updatePlanPrices(offer, PlanType.WEEKLY)
                }
            }

            yearlyDetails?.subscriptionOfferDetails?.let { offers ->
                val yearlyOfferDetails = offers.first()
                buildProductOffer(yearlyOfferDetails)?.let { offer ->
                    this.yearlyOffer = offer
                    updatePlanPrices(offer, PlanType.YEARLY)
                }
            }

            monthlyDetails?.subscriptionOfferDetails?.let { offers ->
                val monthlyOfferDetails = offers.first()
                buildProductOffer(monthlyOfferDetails)?.let { offer ->
                    this.monthlyOffer = offer
                    updatePlanPrices(offer, PlanType.MONTHLY)
                }
            }
        }
    }

    /**
     * All three purchase callbacks route every purchase through handlePurchase; a null list does
     * nothing.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        purchases?.forEach { handlePurchase(it) }
    }

    override fun onSubscriptionPurchases(list: ArrayList<Purchase>?) {
        list?.forEach { handlePurchase(it) }
    }

    override fun onInAppPurchases(list: ArrayList<Purchase>?) {
        list?.forEach { handlePurchase(it) }
    }

    /**
     * Uses the discounted recurring price when there is one and otherwise the intro price; either
     * kind counts as a discount. For example, a main price of "$59.99" with an offer of "$29.99"
     * gives (59.99 − 29.99) / 59.99 × 100 = 50.008, which is truncated to 50. If either price
     * parses to 0.0, the badge shows 0%.
     */
    fun updatePlanPrices(offer: ProductOffer, type: PlanType) {
        val isDiscounted = offer.hasDiscountedRecurring
        val mainPrice = offer.mainPrice
        val hasDiscount = offer.hasDiscountedRecurring || offer.hasIntroOffer
        val discountedPrice = if (isDiscounted) offer.discountedPrice else offer.introPrice

        if (hasDiscount) {
            val originalPriceValue = parsePrice(mainPrice)
            val discountedPriceValue = parsePrice(discountedPrice)

            val discountPercentage = if (originalPriceValue > 0 && discountedPriceValue > 0) {
                ((originalPriceValue - discountedPriceValue) / originalPriceValue * 100).toInt()
            } else 0
            // The weekly card has a single price label and no badge. Yearly and monthly show the
            // main price struck through next to the offer price.
            when (type) {
                PlanType.WEEKLY -> {
                    binding.run {
                        tvWeeklyPrice.text = discountedPrice
                    }
                }

                PlanType.YEARLY -> {
                    binding.run {
                        tvYearlyBadge.text = "$discountPercentage%\n OFF"
                        tvYearlyBadge.visibility = View.VISIBLE
                        tvYearlyActualPrice.text = mainPrice
                        tvYearlyActualPrice.paintFlags = tvYearlyActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        tvYearlyActualPrice.visibility = View.VISIBLE
                        tvYearlyDiscountedPrice.text = discountedPrice
                    }
                }

                PlanType.MONTHLY -> {
                    binding.run {
                        txtOffer.text = "$discountPercentage%\n OFF"
                        txtOffer.visibility = View.VISIBLE
                        tvMonthlyActualPrice.text = mainPrice
                        tvMonthlyActualPrice.paintFlags = tvMonthlyActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        tvMonthlyActualPrice.visibility = View.VISIBLE
                        tvMonthlyDiscountedPrice.text = discountedPrice
                    }
                }
            }
        } else {
            when (type) {
                PlanType.WEEKLY -> {
                    binding.run {
                        tvWeeklyPrice.text = mainPrice
                    }
                }

                PlanType.YEARLY -> {
                    binding.run {
                        tvYearlyBadge.visibility = View.GONE
                        tvYearlyActualPrice.text = mainPrice
                        // Clearing the strike-through flag with and-inv undoes any earlier
                        // discounted styling on the same view while leaving the other paint flags
                        // unchanged.
                        tvYearlyActualPrice.paintFlags = tvYearlyActualPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        tvYearlyDiscountedPrice.text = ""
                    }
                }

                PlanType.MONTHLY -> {
                    binding.run {
                        txtOffer.visibility = View.GONE
                        tvMonthlyActualPrice.text = mainPrice
                        tvMonthlyActualPrice.paintFlags = tvMonthlyActualPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        tvMonthlyDiscountedPrice.text = ""
                    }
                }
            }
        }

        // Only the selected plan's offer may change the continue-button text, so an offer arriving
        // for another plan leaves the button alone.
        if (selectedPlan == type) updateTrialButton(offer)
    }

    /**
     * Each branch sets all three card backgrounds and both radio buttons, so the previous
     * selection is always cleared whichever plan was selected before.
     */
    fun updatePlanSelection(planType: PlanType) {
        binding.run {
            when (planType) {
                PlanType.WEEKLY -> {
                    // Show Weekly as selected
                    clWeekly.setBackgroundResource(R.drawable.purchase_selected_plan_bg)
                    clYearlyPlan.setBackgroundResource(R.drawable.purchase_unselected_plan_bg)
                    clMonthly.setBackgroundResource(R.drawable.purchase_unselected_plan_bg)

                    radioBtnMonthly.isChecked = false
                    radioBtnWeekly.isChecked = true
                    ivTick.visibility = View.GONE
                }

                PlanType.YEARLY -> {
                    // Yearly has no radio button; its tick is shown instead
                    clYearlyPlan.setBackgroundResource(R.drawable.purchase_selected_plan_bg)
                    clMonthly.setBackgroundResource(R.drawable.purchase_unselected_plan_bg)
                    clWeekly.setBackgroundResource(R.drawable.purchase_unselected_plan_bg)

                    radioBtnMonthly.isChecked = false
                    radioBtnWeekly.isChecked = false
                    ivTick.visibility = View.VISIBLE
                }

                PlanType.MONTHLY -> {
                    // Show Monthly as selected
                    clMonthly.setBackgroundResource(R.drawable.purchase_selected_plan_bg)
                    clYearlyPlan.setBackgroundResource(R.drawable.purchase_unselected_plan_bg)
                    clWeekly.setBackgroundResource(R.drawable.purchase_unselected_plan_bg)

                    radioBtnMonthly.isChecked = true
                    radioBtnWeekly.isChecked = false
                    ivTick.visibility = View.GONE
                }
            }

        }
    }

    /**
     * selectedPlan is set first so that a later updatePlanPrices call for this plan updates the
     * button.
     */
    fun selectPlan(planType: PlanType) {
        selectedPlan = planType

        updatePlanSelection(planType)

        val offer = when (planType) {
            PlanType.YEARLY -> yearlyOffer
            PlanType.MONTHLY -> monthlyOffer
            PlanType.WEEKLY -> weeklyOffer
        }

        // If this plan's offer has not loaded yet, the button shows the plain continue text until
        // updatePlanPrices supplies the offer.
        if (offer != null) updateTrialButton(offer)
        else binding.tvContinueBtn.text = getString(R.string.str_continue)
    }

    fun updateTrialButton(productOffer: ProductOffer) {
        // trialDays is passed as the format argument of the start_days_trial string.
        if (productOffer.hasFreeTrial) binding.tvContinueBtn.text = getString(R.string.start_days_trial, productOffer.trialDays)
        else binding.tvContinueBtn.text = getString(R.string.str_continue)
    }

    /**
     * Does nothing if the selected plan's details have not arrived yet or billingManager is null,
     * so an early tap on continue is silently ignored.
     */
    private fun startBilling() {
        when (selectedPlan) {
            PlanType.YEARLY -> yearlyDetails?.let {
                billingManager?.launchPurchase(it)
            }

            PlanType.WEEKLY -> weeklyDetails?.let {
                billingManager?.launchPurchase(it)
            }

            PlanType.MONTHLY -> monthlyDetails?.let {
                billingManager?.launchPurchase(it)
            }
        }
    }

    /**
     * Only purchases containing one of the three subscription ids are handled, and each matching
     * id in a purchase is processed in turn.
     */
    fun handlePurchase(purchase: Purchase?) {
        if (purchase != null) {
            for (sku in purchase.products) {
                if ("weekly_subscription" == sku || "yearly_subscriptions" == sku || "monthly_subscription" == sku) {
                    // 1 = purchased
                    if (purchase.purchaseState == 1) {
                        // For an unacknowledged purchase, completion waits for the acknowledge
                        // response and happens only when it is OK; any other response leaves the
                        // purchase without completing it. An already acknowledged purchase
                        // completes at once.
                        if (!purchase.isAcknowledged) {
                            // Acknowledge purchase; build() throws when the token is missing
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                            billingManager?.billingClient?.acknowledgePurchase(acknowledgePurchaseParams) {
                                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                                    completePurchase()
                                }
                            }
                        } else completePurchase()
                    }
                }
            }
        }
    }

    /**
     * The purchased flag is written synchronously before finishing. billingHelper then runs on IO
     * in a new scope that is not tied to this activity, so finish() does not cancel it.
     */
    fun completePurchase() {
        sharedPref.setPurchased(true)
        CoroutineScope(Dispatchers.IO).launch {
            billingHelper.invoke(true)
        }
        finish()
    }

    /**
     * Clears the purchased flag when the billing client reports no purchase.
     */
    override fun onPurchaseNotFound() {
        sharedPref.setPurchased(false)
    }

    override fun onBillingError(responseCode: Int, debugMessage: String) {
    }

    /**
     * Goes straight to completePurchase, without the product-id and acknowledge checks that
     * handlePurchase applies.
     */
    override fun onPurchaseCompleted() = completePurchase()

    override fun onBillingClientReady() {
    }

    /**
     * Guards injectDependencies so the fields are assigned only once, even if the
     * context-available listener fires again.
     */
    private var injected = false

    /** The component fills the fields before the onCreate body reads them, as in SplashActivity. */
    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    /**
     * Takes every dependency from the singleton component of the generated activity component.
     * billingHelper is built from sharedPref, so sharedPref must be assigned first.
     */
    override fun injectDependencies() {
        if (injected) return
        injected = true
        val component = (generatedComponent() as ActivityComponentImpl).singletonComponent
        this.activityFlow = component.adManager.get()
        this.ioScope = component.coroutineScope.get()
        this.analyticsLogger = component.analyticsLogger.get()
        this.sharedPref = component.preferenceStore.get()
        this.appConfig = component.appConfigProvider.get()
        this.sessionUtils = component.localeManager.get()
        this.billingHelper = SetPremiumUseCase(this.sharedPref)
    }

    /**
     * The privacy page is a web page, so it opens only with a connection; otherwise a toast says so
     * (the screen's click handler, mode 2).
     */
    fun openPrivacyPolicy() {
        PurchaseClickHandler(this, 2).invoke(binding.privacyPremium)
    }
}
