/*
 * AdShowException subtype that adds no state beyond the message it receives.
 */
package com.mobile.monetization.ui.exceptions

class AdNotPreloadedException(
    message: String,
) : AdShowException(message)
