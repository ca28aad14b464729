/*
 * Connects two kinds of screen to the billing library: AdBannerController for the settings row and
 * ProductPurchaseHelper for the premium screens. Both build a BillingClientWrapper over the same
 * three SKUs, receive its callbacks as a BillingListener, and pass every returned purchase through
 * recordPurchase, which sets the stored premium flag. Results from those callbacks are posted to a
 * main-looper Handler, so listeners hear them on the main thread. destroy ends the connection and
 * drops the wrapper; after that, purchase calls do nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** The premium subscriptions the store sells (the SKUs the splash and the purchase screen query). */
private val PREMIUM_SKUS = arrayListOf("weekly_subscription", "yearly_subscriptions", "monthly_subscription")

/** A product the store returned, with the price the premium screen shows. */
class ProductInfo(@JvmField val productDetails: ProductDetails) {
    class Price(@JvmField val price: String)

    /** The formatted price of the product's first offer (its first pricing phase); null without one. */
    fun details(): Price? {
        /**
         * The first offer's first phase gives the price; a product with no subscription offers
         * falls back to its one-time purchase price.
         */
        val phase = productDetails.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull()
        val price = phase?.formattedPrice ?: productDetails.oneTimePurchaseOfferDetails?.formattedPrice
        return price?.let { Price(it) }
    }
}

/**
 * Marks a store purchase as owned: only a purchase the store reports as PURCHASED sets the
 * premium flag (and it is acknowledged when it was not yet). Returns whether it did.
 */
private fun recordPurchase(wrapper: BillingClientWrapper?, preferences: PreferenceStore, purchase: Purchase): Boolean {
    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return false
    // The acknowledgement is requested without waiting, and its empty callback ignores the
    // outcome. The flag below is set even when the wrapper is null or the acknowledgement fails.
    if (!purchase.isAcknowledged) {
        val params = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken).build()
        wrapper?.billingClient?.acknowledgePurchase(params) {}
    }
    preferences.setPurchased(true)
    return true
}

/**
 * The settings screen's premium row: shown (onAdShown) while the user has not bought premium,
 * hidden (onAdHidden) once the store reports the purchase. It loads the premium product through
 * Play Billing and hands it to onProductLoaded; without a store nothing loads and the user stays
 * unpaid.
 */
class AdBannerController(
    private val context: Context,
    private val preferences: PreferenceStore,
    private val listener: AdBannerListener
) : BillingListener {
    interface AdBannerListener {
        fun onAdShown()
        fun onAdHidden()
        fun onProductLoaded(product: ProductInfo)
    }

    private var billing: BillingClientWrapper? = null
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    init {
        // The listener hears the stored state at once, on the constructor's thread, before any
        // store answer, so the row is set even if the store never replies.
        if (preferences.isPurchased()) listener.onAdHidden() else listener.onAdShown()
        billing = BillingClientWrapper(context, this, null, PREMIUM_SKUS, true)
    }

    override fun onSubscriptionProductsQueried(productQueryResult: ProductQueryResult) {
        // Only the first product is handed on; a null or empty list leaves the listener without a
        // product.
        val product = productQueryResult.products?.firstOrNull() ?: return
        handler.post { listener.onProductLoaded(ProductInfo(product)) }
    }

    override fun onSubscriptionPurchases(list: ArrayList<Purchase>?) = onPurchasesUpdated(list)

    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        var bought = false
        // Every purchase is recorded, without stopping at the first, so each one gets
        // acknowledged. onAdHidden fires once however many were bought, and not at all when none
        // was.
        purchases?.forEach { if (recordPurchase(billing, preferences, it)) bought = true }
        if (bought) handler.post { listener.onAdHidden() }
    }

    /** Opens the store's purchase sheet for the loaded product; nothing happens without one. */
    fun launchPurchase(activity: Activity, product: ProductInfo?) {
        billing?.launchPurchase(activity, product?.productDetails)
    }

    fun destroy() {
        billing?.billingClient?.endConnection()
        billing = null
    }
}

/**
 * Play Billing for the premium screens (PremiumActivityB, NewPremiumActivity). connectBilling
 * opens the connection; once ready, the owned subscriptions are checked (restorePurchases /
 * queryProducts) and the first premium product's price is handed to onFailure, the screen's
 * "not premium yet" callback that shows the plan. onSuccess runs only when the store reports a
 * purchase. Without a store the connection fails, onFailure hears null and nothing is bought.
 */
class ProductPurchaseHelper(private val activity: Activity) : BillingListener {
    @JvmField var isBillingReady: Boolean = false
    @JvmField var onSuccess: (() -> Unit)? = null
    @JvmField var onFailure: ((String?) -> Unit)? = null

    // NewPremiumActivity's names for the same two callbacks and the ready flag.
    @JvmField var purchaseListener: (() -> Unit)? = null
    @JvmField var restoreListener: ((String?) -> Unit)? = null
    @JvmField var billingReady: Boolean = false

    /**
     * The store comes from the app component when the helper is built, so the activity must
     * already reach that component.
     */
    private val preferences: PreferenceStore =
        (ComponentLookup.getAppComponent(activity) as AppComponent).preferenceStoreProvider.get()
    private var billing: BillingClientWrapper? = null
    private var product: ProductDetails? = null
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    fun connectBilling() {
        // A second call while a wrapper exists does nothing, so repeated calls never open a second
        // connection.
        if (billing == null) billing = BillingClientWrapper(activity, this, null, PREMIUM_SKUS, true)
    }

    /** Asks the store again for the owned subscriptions and the products (a new connection). */
    fun restorePurchases() {
        // The old connection closes and both ready flags clear before reconnecting; they read
        // false until onBillingClientReady fires for the new connection.
        billing?.billingClient?.endConnection()
        billing = null
        isBillingReady = false
        billingReady = false
        connectBilling()
    }

    fun queryProducts() = restorePurchases()

    /** Opens the purchase sheet of the loaded product; without one (no store) nothing happens. */
    fun purchase() {
        billing?.launchPurchase(activity, product)
    }

    override fun onBillingClientReady() {
        isBillingReady = true
        billingReady = true
    }

    override fun onBillingError(code: Int, message: String) {
        // The code and message are dropped. onFailure, or restoreListener when onFailure is unset,
        // hears null.
        handler.post { (onFailure ?: restoreListener)?.invoke(null) }
    }

    override fun onSubscriptionProductsQueried(productQueryResult: ProductQueryResult) {
        val first = productQueryResult.products?.firstOrNull() ?: return
        product = first
        // The value passed on is the first offer's first-phase price, else the one-time price,
        // else null.
        val price = ProductInfo(first).details()?.price
        handler.post { (onFailure ?: restoreListener)?.invoke(price) }
    }

    override fun onSubscriptionPurchases(list: ArrayList<Purchase>?) = onPurchasesUpdated(list)

    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        var bought = false
        purchases?.forEach { if (recordPurchase(billing, preferences, it)) bought = true }
        // Only one callback runs per batch: onSuccess if set, else purchaseListener, and only when
        // some purchase was PURCHASED.
        if (bought) handler.post { (onSuccess ?: purchaseListener)?.invoke() }
    }

    fun destroy() {
        billing?.billingClient?.endConnection()
        billing = null
    }
}
