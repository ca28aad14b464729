package unnamed

/**
 * Data class, so equality and hashCode cover all six fields.
 */
data class SubscriptionUiModel(
    val hasFreeTrial: Boolean,
    val trialDays: Int,
    val hasIntroOffer: Boolean,
    val introPrice: String,
    val introDays: Int,
    val mainPrice: String
) {
    companion object {
        /**
         * Reads the first offer's pricing phases (see buildProductOffer); a product without a
         * readable offer shows no trial, no intro and no price.
         */
        fun fromOfferDetails(offers: List<com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails>): SubscriptionUiModel {
            val offer = offers.firstOrNull()?.let { buildProductOffer(it) }
                ?: return SubscriptionUiModel(false, 0, false, "", 0, "")
            return SubscriptionUiModel(offer.hasFreeTrial, offer.trialDays, offer.hasIntroOffer, offer.introPrice, offer.introDays, offer.mainPrice)
        }
    }
}

/** The paywall's model of a product's offers (see SubscriptionUiModel.fromOfferDetails). */
fun List<com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails>.toUiModel(): SubscriptionUiModel =
    SubscriptionUiModel.fromOfferDetails(this)
