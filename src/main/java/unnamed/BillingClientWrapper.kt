/*
 * Builds a billing client in the constructor and connects at once, so callbacks can come before
 * the caller's next line runs. On the first successful setup it announces readiness, queries owned
 * subscriptions and in-app purchases, and, when queryDetails is set, the subscription product
 * details; every result goes to the listener. A disconnect triggers one reconnection, tracked by
 * retried, and after it only the subscription query runs, to choose between the retry-succeeded
 * and retry-failed callbacks. The purchase methods need the construction context to be an
 * Activity.
 */
package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Connects to the Play Store's billing service and reports to the listener: setup, the owned
 * subscriptions and in-app products, product details and purchase updates. Without a store on
 * the device the connection fails and the listener hears onBillingError; nothing here ever
 * reports a purchase the store did not return.
 */
class BillingClientWrapper(
    context: Context,
    private val listener: BillingListener,
    private val inAppSkus: ArrayList<String>?,
    private val subsSkus: ArrayList<String>?,
    private val queryDetails: Boolean
) {
    var billingClient: BillingClient? = null
    /**
     * Set on the first disconnect and never cleared, so the wrapper reconnects at most once in its
     * life.
     */
    private var retried = false

    init {
        // The client gets the application context; the screen itself is kept in launchContext for
        // the purchase flow.
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        connect()
    }

    private fun connect() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // After the reconnect, readiness is not announced again; only the subscription
                    // query runs, to decide the retry outcome.
                    if (retried) queryOwned(true) else {
                        listener.onBillingSetupFinished()
                        listener.onBillingClientReady()
                        queryOwned(false)
                        if (queryDetails) queryProductDetails()
                    }
                } else {
                    // A failed setup after the reconnect gives retry-failed and then the error; a
                    // failed first setup gives only the error.
                    if (retried) listener.onBillingRetryFailed()
                    listener.onBillingError(result.responseCode, result.debugMessage)
                }
            }

            override fun onBillingServiceDisconnected() {
                // One reconnection; its purchase query decides the retry callback.
                if (!retried) {
                    // Set before connect() so that a second disconnect takes the else branch and
                    // reports retry failure instead of reconnecting again.
                    retried = true
                    connect()
                } else listener.onBillingRetryFailed()
            }
        })
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Both listener overloads hear the same update, first wrapped as PurchaseInfo and then
            // as the store's objects; a null list stays null in both.
            listener.onPurchasesUpdated(purchases?.mapTo(ArrayList()) { PurchaseInfo(it) })
            listener.onPurchasesUpdated(purchases)
        } else {
            listener.onBillingError(result.responseCode, result.debugMessage)
        }
    }

    private fun queryOwned(afterRetry: Boolean) {
        val client = billingClient ?: return
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            val owned = purchases.map { PurchaseInfo(it) }
            if (afterRetry) {
                // Example: one purchase that is PURCHASED but not acknowledged counts as a failed
                // retry, because it must be both. The response code is not read on this path, so
                // an empty list also gives retry-failed.
                if (owned.any { it.state == Purchase.PurchaseState.PURCHASED && it.isAcknowledged }) {
                    listener.onBillingRetrySucceeded()
                } else listener.onBillingRetryFailed()
            } else if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                listener.onPurchasesList(owned.toMutableList())
                // An OK answer with an empty list gives onPurchaseNotFound; a non-OK answer
                // reports nothing at all.
                if (purchases.isEmpty()) listener.onPurchaseNotFound() else listener.onSubscriptionPurchases(ArrayList(purchases))
            }
        }
        // The in-app query runs only when at least one non-empty SKU was given, and never after a
        // reconnect. It runs alongside the subscription query, so their callbacks can arrive in
        // either order.
        if (!inAppSkus.isNullOrEmpty() && inAppSkus.any { it.isNotEmpty() } && !afterRetry) {
            val inApp = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            client.queryPurchasesAsync(inApp) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onPurchaseHistoryLoaded(purchases.mapTo(ArrayList()) { PurchaseInfo(it) })
                    listener.onInAppPurchases(ArrayList(purchases))
                }
            }
        }
    }

    private fun queryProductDetails() {
        val client = billingClient ?: return
        // If the feature is unsupported, the method stops here with onBillingFeatureUnsupported,
        // before any SKU is looked at.
        val feature = client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (feature.responseCode != BillingClient.BillingResponseCode.OK) {
            listener.onBillingFeatureUnsupported(feature)
            return
        }
        // Empty SKU strings are dropped; if none are left, no request is sent and the listener
        // hears nothing.
        val products = subsSkus.orEmpty().filter { it.isNotEmpty() }.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        if (products.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { result, details ->
            listener.onProductDetailsLoaded(result)
            // onProductDetailsLoaded always gets the raw result; only an OK result also brings the
            // details wrapped in ProductQueryResult.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                listener.onSubscriptionProductsQueried(ProductQueryResult(result, details))
            }
        }
    }

    /** The screen the purchase flow opens over. */
    private val launchContext: Context = context

    /**
     * Opens the store's purchase sheet for the subscription, with its first offer. Without a
     * connected store the client answers with an error and nothing is bought.
     */
    fun launchPurchase(details: ProductDetails) {
        val client = billingClient ?: return
        // A context that is not an Activity makes the launch return silently, with no callback.
        val activity = launchContext as? android.app.Activity ?: return
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // With no subscription offers no token is set; with several, only the first is used.
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        val result = client.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            listener.onBillingError(result.responseCode, result.debugMessage)
        }
    }

    /** The paywall's form: opens the purchase sheet once the product has been loaded. */
    fun launchPurchase(activity: android.app.Activity, details: ProductDetails?) {
        // The activity argument is not used; the sheet opens over the construction context.
        if (details == null) return
        launchPurchase(details)
    }

    /**
     * The subscription screen's click form: opens the purchase sheet with the given offer token, or
     * with the product's first offer when it is null (as launchPurchase(details)).
     */
    fun launchPurchase(details: ProductDetails, offerToken: String?) {
        // A null token hands over to the first-offer form, so both forms share the same silent
        // returns and error report.
        if (offerToken == null) {
            launchPurchase(details)
            return
        }
        val client = billingClient ?: return
        val activity = launchContext as? android.app.Activity ?: return
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken)
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        val result = client.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            listener.onBillingError(result.responseCode, result.debugMessage)
        }
    }

    /**
     * The names MultiTypeHolder's billing-setup case (kind 22) reads the wrapper by. This wrapper
     * retries once on its own (connect()), so the case's reconnect-on-every-disconnect stays off.
     */
    @JvmField val autoReconnect = false
    /**
     * These are the constructor lists exactly as given, null included.
     */
    @JvmField val inAppProductIds: ArrayList<String>? = inAppSkus
    @JvmField val subscriptionProductIds: ArrayList<String>? = subsSkus
    fun getListener(): BillingListener = listener
}
