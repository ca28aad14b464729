// Stand-in for Cronet's CallbackExceptionImpl (Cronet is not served here): the error a request fails
// with when the app's own callback or upload provider threw.
package org.chromium.net.impl

/**
 * Cronet's class extends CallbackException, a CronetException subclass; this one extends
 * CronetException directly.
 */
class CallbackExceptionImpl(message: String?, cause: Throwable?) : org.chromium.net.CronetException(message, cause)
