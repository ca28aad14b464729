/*
 * Holds an ad group's rotated and fallback ad units and its shared settings; copyGroup builds a
 * new group with fresh lists of the same units.
 */
package unnamed

import java.util.ArrayList

data class RotatedFallBackAdInfoGroup(val rotatedAdUnits: List<AdUnit>, val fallbackAdUnits: List<AdUnit>, override val adType: String, override val adTAG: String, override val singletonAd: Boolean, val parkAfterImpression: Boolean, override val repeatInfo: RepeatInfo) : AdInfoGroup() {
    override fun copyGroup(): AdInfoGroup {
        // Only the lists are new: the AdUnit objects and repeatInfo are shared with the original
        // group.
        val list = ArrayList<AdUnit>()
        for (unit in rotatedAdUnits) {
            list.add(unit)
        }
        val list2 = ArrayList<AdUnit>()
        for (unit in fallbackAdUnits) {
            list2.add(unit)
        }
        return RotatedFallBackAdInfoGroup(list, list2, this.adType, this.adTAG, this.singletonAd, this.parkAfterImpression, this.repeatInfo)
    }

}
