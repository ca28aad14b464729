// Stand-ins for library callback interfaces that EventDispatcher2 implements (obfuscated
// internals, not had under these names): DataStore's corruption handler, ProfileInstaller's
// diagnostics callback, Guava's FutureCallback, a RecyclerView selection observer, and the
// ad SDK's revenue and preload listeners.
package unnamed

import androidx.datastore.core.CorruptionException
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

interface CorruptionCallback {
    fun handleCorruption(corruptionException: CorruptionException?): Any?
}

interface InstallDiagnostics {
    fun onProfileCompressed()
    fun onInstallResult(code: Int, data: Any?)
}

interface ResultCallback {
    fun onSuccess(obj: Any?)
    fun onFailure(th: Throwable)
}

interface AdRevenueListener {
    fun logAdmobRevenue(event: AdRevenueEvent)
}

interface AdPreloadListener {
    fun onAdPreloaded(preloadId: String, info: ResponseInfo)
    fun onAdFailedToPreload(preloadId: String, error: AdLoadResult)
    fun onAdsExhausted(preloadId: String)
}
