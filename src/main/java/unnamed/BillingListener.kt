/*
 * Declares every billing event a screen may receive, each with an empty body, so an implementer
 * overrides only what it uses and the rest do nothing. Several events come in two forms, one
 * carrying PurchaseInfo wrappers and one carrying the store's Purchase objects;
 * BillingClientWrapper fires both onPurchasesUpdated forms for a single update.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Callbacks of BillingClientWrapper. Every method has an empty default, so a screen overrides
 * only the events it acts on.
 */
interface BillingListener {
    fun onBillingSetupFinished() {}

    /**
     * This overloads the List<Purchase> form by parameter type, so a bare null argument has to be
     * typed to pick one of them.
     */
    fun onPurchasesUpdated(purchases: java.util.ArrayList<PurchaseInfo>?) {}

    fun onBillingError(code: Int, message: String) {}

    fun onBillingFeatureUnsupported(result: BillingResult) {}

    fun onProductDetailsLoaded(result: BillingResult) {}

    fun onPurchaseHistoryLoaded(list: java.util.ArrayList<PurchaseInfo>?) {}

    /**
     * The element type allows nulls, but the wrapper only fills it with non-null PurchaseInfo
     * values.
     */
    fun onPurchasesList(list: MutableList<PurchaseInfo?>?) {}

    fun onBillingRetrySucceeded() {}

    fun onBillingRetryFailed() {}

    // PurchaseActivity's callbacks: the queried products and the store's own purchase objects.

    fun onInAppProductsQueried(productQueryResult: ProductQueryResult) {}

    fun onSubscriptionProductsQueried(productQueryResult: ProductQueryResult) {}

    fun onPurchasesUpdated(purchases: List<Purchase>?) {}

    fun onSubscriptionPurchases(list: ArrayList<Purchase>?) {}

    fun onInAppPurchases(list: ArrayList<Purchase>?) {}

    fun onPurchaseNotFound() {}

    fun onPurchaseCompleted() {}

    fun onBillingClientReady() {}

    // The home screen's callbacks (MainScreenActivity).

    fun onBillingDisconnected() {}

    fun onPurchasesQueried(list: ArrayList<*>?) {}

    fun onSubscriptionDetailsLoaded(productDetailsResult: ProductQueryResult) {}

    fun onProductDetailsLoaded(productDetailsResult: ProductQueryResult) {}

    fun onPurchasesRestored(list: List<*>?) {}

    fun onBillingSetupFailed(i: Int, str: String) {}

    fun onNoPurchasesFound() {}

    fun onPurchaseAcknowledged() {}

    // The weekly paywall's callbacks (NewSubscriptionActivity).

    fun onProductsLoaded(result: ProductQueryResult) {}

    fun onProductsUnavailable(result: ProductQueryResult) {}

    fun hideLoading() {}

    fun onPurchaseSuccess(purchases: List<Purchase>?) {}

    fun onPurchaseError(responseCode: Int, message: String) {}

    fun onPurchaseCancelled() {}

    fun onAlreadyOwned() {}
}
