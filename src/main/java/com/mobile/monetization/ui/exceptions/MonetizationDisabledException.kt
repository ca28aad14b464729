/*
 * Standalone exception, not an AdShowException, whose message is always the same fixed text.
 */
package com.mobile.monetization.ui.exceptions

open class MonetizationDisabledException : Exception {
    constructor() : this(0)
    constructor(code: Int) : super("Monetization library disabled")
}
