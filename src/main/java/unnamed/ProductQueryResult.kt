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
)
