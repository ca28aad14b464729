// Stand-ins for the monetization library's integration settings read by RemoteAdInfo.filterForDebug:
// the ad-group list of its integration manager and its debug switch. No ad network is linked into
// this build and it is never a monetization debug build, so DebugMode is off and the groups are
// whatever the caller passes.
package unnamed

/** One ad group of the integration: the ad types ("NATIVE", "INTERSTITIAL"...) it handles. */
class AdGroupEntry(val adTypes: List<String>)

/** The library's integration manager; RemoteAdInfo reads only its groups. */
class AdIntegrationManager(val groups: List<AdGroupEntry>)

/** The library's debug switch (test ad unit ids). Off: this is no monetization debug build. */
object DebugMode {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
