/*
 * Another AdShowException subtype, so callers can catch this case by type.
 */
package com.mobile.monetization.ui.exceptions

class AdInstantLoadTimeoutException(
    message: String,
) : AdShowException(message)
