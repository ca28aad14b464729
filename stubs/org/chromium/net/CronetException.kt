// Stand-in for Cronet's CronetException (Cronet is not served here): the error a request fails with.
package org.chromium.net

abstract class CronetException(message: String?, cause: Throwable?) : java.io.IOException(message, cause)
