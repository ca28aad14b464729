// Stand-in for Cronet's CronetProvider (cronet-api is not served here): a named, versioned engine
// provider; only the getters the provider comparator org.chromium.net.a reads.
package org.chromium.net

abstract class CronetProvider {
    abstract fun getName(): String
    abstract fun getVersion(): String
}
