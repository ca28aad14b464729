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
class SessionConfigData {
    var sessionsEnabled: Boolean? = null
    var samplingRate: Double? = null
    var sessionTimeoutSeconds: Int? = null
    var cacheDurationSeconds: Int? = null
    var fetchTimestamp: Long? = null

    constructor()

    /** Settings read from a fetch (MultiTaskContinuation case 2); a missing key stays null. */
    constructor(sessionsEnabled: Boolean?, samplingRate: Double?, sessionTimeoutSeconds: Int?, cacheDurationSeconds: Int?, fetchTimestamp: Long?) {
        this.sessionsEnabled = sessionsEnabled
        this.samplingRate = samplingRate
        this.sessionTimeoutSeconds = sessionTimeoutSeconds
        this.cacheDurationSeconds = cacheDurationSeconds
        this.fetchTimestamp = fetchTimestamp
    }
}
