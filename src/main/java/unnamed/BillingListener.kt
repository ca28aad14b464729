package unnamed

import com.android.billingclient.api.BillingResult

/**
 * Callbacks of BillingClientWrapper. Every method has an empty default, so a screen overrides
 * only the events it acts on.
 */
interface BillingListener {
    fun onBillingSetupFinished() {}

    fun onPurchasesUpdated(purchases: java.util.ArrayList<PurchaseInfo>?) {}

    fun onBillingError(code: Int, message: String) {}

    fun onBillingFeatureUnsupported(result: BillingResult) {}

    fun onProductDetailsLoaded(result: BillingResult) {}

    fun onPurchaseHistoryLoaded(list: java.util.ArrayList<PurchaseInfo>?) {}

    fun onPurchasesList(list: MutableList<PurchaseInfo?>?) {}

    fun onBillingRetrySucceeded() {}

    fun onBillingRetryFailed() {}
}
