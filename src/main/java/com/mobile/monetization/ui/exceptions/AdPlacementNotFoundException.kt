/*
 * AdShowException subtype holding only a message, distinguishable from siblings by type.
 */
package com.mobile.monetization.ui.exceptions

class AdPlacementNotFoundException(
    message: String,
) : AdShowException(message)
