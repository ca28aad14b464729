package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

/**
 * The store's answer to a product-details query: its result code and the products it returned
 * (null or empty when the store knows none of the asked ids).
 */
class ProductQueryResult(
    val billingResult: BillingResult,
    val products: List<ProductDetails>?
) {
    /** The products, under the name the home and subscription screens read. */
    val productDetailsList: List<ProductDetails>? get() = products
}
