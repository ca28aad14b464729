/*
 * Subtype of AdShowException that only passes its message to the base class.
 */
package com.mobile.monetization.ui.exceptions

class AdInstantLoadNoInternetException(
    message: String,
) : AdShowException(message)
