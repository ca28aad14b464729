/*
 * Passes the store's answers for one query to the wrapper's listener and picks the callback by
 * kind. A product-details answer always reaches onProductDetailsLoaded, and only an OK one is then
 * wrapped: kind 2 goes to in-app, every other kind to subscriptions. A purchases answer that is
 * not OK is dropped silently; kind 0 goes to in-app, any other kind to subscriptions.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * The store's answers to MultiTypeHolder's billing-setup queries (kind 22), handed to the wrapper's
 * listener as the store gave them, by kind: 0 in-app purchases, 1 subscription purchases, 2 in-app
 * product details, 3 subscription product details. Without a store nothing is answered.
 */
class BillingResponseHandler(private val wrapper: BillingClientWrapper, private val kind: Int) :
    ProductDetailsResponseListener, PurchasesResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, details: MutableList<ProductDetails>) {
        val listener = wrapper.getListener()
        listener.onProductDetailsLoaded(result)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        if (kind == 2) {
            listener.onInAppProductsQueried(ProductQueryResult(result, details))
        } else {
            listener.onSubscriptionProductsQueried(ProductQueryResult(result, details))
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        val listener = wrapper.getListener()
        if (kind == 0) {
            // The list is copied, so the listener can keep or change it without touching the
            // store's list.
            listener.onInAppPurchases(ArrayList(purchases))
        } else {
            listener.onSubscriptionPurchases(ArrayList(purchases))
        }
    }
}
