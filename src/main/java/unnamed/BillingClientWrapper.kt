package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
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
    private var retried = false

    init {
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
                    if (retried) queryOwned(true) else {
                        listener.onBillingSetupFinished()
                        queryOwned(false)
                        if (queryDetails) queryProductDetails()
                    }
                } else {
                    if (retried) listener.onBillingRetryFailed()
                    listener.onBillingError(result.responseCode, result.debugMessage)
                }
            }

            override fun onBillingServiceDisconnected() {
                // One reconnection; its purchase query decides the retry callback.
                if (!retried) {
                    retried = true
                    connect()
                } else listener.onBillingRetryFailed()
            }
        })
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            listener.onPurchasesUpdated(purchases?.mapTo(ArrayList()) { PurchaseInfo(it) })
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
                if (owned.any { it.state == Purchase.PurchaseState.PURCHASED && it.isAcknowledged }) {
                    listener.onBillingRetrySucceeded()
                } else listener.onBillingRetryFailed()
            } else if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                listener.onPurchasesList(owned.toMutableList())
            }
        }
        if (!inAppSkus.isNullOrEmpty() && inAppSkus.any { it.isNotEmpty() } && !afterRetry) {
            val inApp = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            client.queryPurchasesAsync(inApp) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onPurchaseHistoryLoaded(purchases.mapTo(ArrayList()) { PurchaseInfo(it) })
                }
            }
        }
    }

    private fun queryProductDetails() {
        val client = billingClient ?: return
        val feature = client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (feature.responseCode != BillingClient.BillingResponseCode.OK) {
            listener.onBillingFeatureUnsupported(feature)
            return
        }
        val products = subsSkus.orEmpty().filter { it.isNotEmpty() }.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        if (products.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { result, _ -> listener.onProductDetailsLoaded(result) }
    }
}
