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
)
