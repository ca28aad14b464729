/*
 * Holds the display data for one subscription offer: free trial, introductory price, discounted
 * recurring phase, main price and offer token.
 */
package unnamed

data class SubscriptionUiModelBS(
    val hasFreeTrial: Boolean,
    val trialDays: Int,
    val hasIntroOffer: Boolean,
    val introPrice: String,
    val introDays: Int,
    val hasDiscountedRecurring: Boolean,
    val discountedPrice: String,
    val discountedCycles: Int,
    val discountedPeriod: String,
    val mainPrice: String,
    val offerToken: String
)
