/*
 * Maps "app_open_ad", in any letter case, to q6.APP_OPEN; any other name goes through valueOf
 * unchanged.
 */
package unnamed

import dramerex.q6

object AdFormatParser2 {
    fun parseAdFormat(format: String): q6 {
        return if (format.lowercase() == "app_open_ad") {
            q6.APP_OPEN
        } else {
            q6.valueOf(format)
        }
    }
}
