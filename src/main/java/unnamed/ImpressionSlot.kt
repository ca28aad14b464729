/*
 * ad starts as null, and only outside callers set or clear it.
 */
package unnamed

/** Holds the ad a placement showed last, so a screen shows it once. */
class ImpressionSlot {
    var ad: Any? = null
}
