/*
 * Subtype of AdShowException; the required message goes straight to the base.
 */
package com.mobile.monetization.ui.exceptions

class AdPlacementNotAllowedException(
    message: String,
) : AdShowException(message)
