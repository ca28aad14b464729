/*
 * Flattens one subscription offer's pricing phases into the flags, prices and counts the purchase
 * screen shows. buildProductOffer walks the phases once and sorts each by its price in micros and
 * its billing cycle count; ProductOffer only carries the outcome.
 */
package unnamed

import com.android.billingclient.api.ProductDetails

/**
 * What the purchase screen shows of one subscription offer, read from its pricing phases: a free
 * trial (its length in days), a one-cycle intro price, a discounted price over several cycles,
 * and the recurring base price. The fields follow the constructor order DispatchRunnable uses.
 */
class ProductOffer(
    val hasFreeTrial: Boolean,
    val trialDays: Int,
    val hasIntroOffer: Boolean,
    val introPrice: String,
    val introDays: Int,
    val hasDiscountedRecurring: Boolean,
    val discountedPrice: String,
    val discountCycles: Int,
    val discountPeriod: String,
    val mainPrice: String,
    val offerToken: String
)

/**
 * Reads the offer's phases the way DispatchRunnable does: a free phase with cycles is the trial
 * (the longest one wins), a paid phase of one cycle the intro price, a paid phase of several
 * cycles the discount, and the paid phase without an end the base price. Null when the offer has
 * no pricing phase at all.
 */
fun buildProductOffer(offer: ProductDetails.SubscriptionOfferDetails): ProductOffer? {
    val phases = offer.pricingPhases.pricingPhaseList
    if (phases.isEmpty()) return null
    /**
     * Values a phase never sets keep these starting values, so an offer with no intro phase leaves
     * hasIntroOffer false and introDays 0.
     */
    var hasTrial = false
    var trialDays = 0
    var hasIntro = false
    var introDays = 0
    var introPrice = ""
    var hasDiscount = false
    var discountCycles = 0
    var discountPrice = ""
    var discountPeriod = ""
    var basePrice = ""
    for (phase in phases) {
        val price = phase.priceAmountMicros
        val cycles = phase.billingCycleCount
        // Example: a free phase of 1 cycle sets the trial; 990000 micros over 3 cycles of P1M sets
        // the discount (cycles 3, period P1M); 4990000 micros with 0 cycles sets the base price. A
        // free phase with 0 cycles matches no branch and is skipped.
        when {
            price == 0L && cycles > 0 -> {
                hasTrial = true
                trialDays = maxOf(trialDays, BaseEvent.parsePeriodToDays(phase.billingPeriod))
            }
            price > 0L && cycles > 0 -> {
                // When several phases fit one branch, the last one's values stay for the intro,
                // discount and base price, while the trial keeps the largest day count.
                if (cycles == 1) {
                    hasIntro = true
                    introPrice = phase.formattedPrice
                    introDays = BaseEvent.parsePeriodToDays(phase.billingPeriod)
                } else {
                    hasDiscount = true
                    discountCycles = cycles
                    discountPrice = phase.formattedPrice
                    discountPeriod = phase.billingPeriod
                }
            }
            price > 0L && cycles == 0 -> basePrice = phase.formattedPrice
        }
    }
    /**
     * discountPrice comes before discountCycles here, which matches the constructor's order.
     */
    return ProductOffer(
        hasTrial, trialDays, hasIntro, introPrice, introDays, hasDiscount, discountPrice, discountCycles,
        discountPeriod, basePrice, offer.offerToken
    )
}
