// Stand-ins for the monetization library's resolved ad-group model (not in the tree) that
// RotatedFallBackAdInfoGroup extends: the group base with its ad format, tag, singleton flag and
// repeat settings, and copyGroup. No ad network is linked: no group is ever loaded here.
package unnamed

/** The library's ad group: a placement's units with the settings every group kind shares. */
abstract class AdInfoGroup {
    abstract val adType: String
    abstract val adTAG: String
    abstract val singletonAd: Boolean
    abstract val repeatInfo: RepeatInfo

    /** A copy of the group with lists of its own. */
    abstract fun copyGroup(): AdInfoGroup
}

/** The library's repeat settings of a group (how often its ad may be shown again). */
class RepeatInfo
