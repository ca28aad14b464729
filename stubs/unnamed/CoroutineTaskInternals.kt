// Stand-ins for the SDK internals that the decompiler merged into CoroutineTask's kind switch:
// two ad-network loaders (cases 5 and 11), which have no network here and take the no-fill path,
// and Firebase Sessions' settings data (case 12), which the task only hands back.
package unnamed

/** Case 5: an ad network's loader; no ad network here, so nothing loads. */
class AdLoader {
    fun loadAds() {}
}

/** Case 11: an ad network's presenter; no ad network here, so nothing loads. */
class AdPresenter {
    fun loadAds() {}
}

/** Case 12: Firebase Sessions' fetched settings, returned as they are. */
class SessionConfigData(
    // The fetched values (MultiTaskContinuation case 2); a missing value stays null.
    @JvmField val sessionEnabled: Boolean? = null,
    @JvmField val sessionSamplingRate: Double? = null,
    @JvmField val sessionRestartTimeout: Int? = null,
    @JvmField val cacheDuration: Int? = null,
    @JvmField val cacheUpdatedTime: Long? = null
)
