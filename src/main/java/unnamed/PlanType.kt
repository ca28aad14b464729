package unnamed

/**
 * The three plans of the purchase screen. The order is the slot order PurchaseClickHandler reads
 * by ordinal: first = yearly, second = monthly, third = weekly.
 */
enum class PlanType {
    YEARLY,
    MONTHLY,
    WEEKLY
}
