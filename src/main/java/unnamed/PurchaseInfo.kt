/*
 * Copies four fields from a Purchase when built, so later checks read these copies instead of the
 * Purchase.
 */
package unnamed

import com.android.billingclient.api.Purchase

/**
 * The fields of a store purchase that the screens check: its product ids, its state
 * (1 = purchased) and whether it was acknowledged.
 */
class PurchaseInfo(purchase: Purchase) {
    val skus: List<String> = purchase.products
    val state: Int = purchase.purchaseState
    val isAcknowledged: Boolean = purchase.isAcknowledged
    val purchaseToken: String? = purchase.purchaseToken
}
