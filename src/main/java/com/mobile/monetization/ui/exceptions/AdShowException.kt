/*
 * Open base for the ad show exceptions, letting callers catch all together.
 */
package com.mobile.monetization.ui.exceptions

open class AdShowException : Exception {
    constructor() : super("")
    constructor(
        message: String,
    ) : super(message)
}
