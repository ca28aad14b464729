/*
 * Carries three video flags that Gson maps under JSON keys matching the field names. The no-arg
 * constructor mutes at start, and equals, hashCode and toString all use the same three flags,
 * which gives the class value semantics.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

class VideoOptions {

    @JsonKey("startMuted")
    @JvmField
    var startMuted: Boolean = false
    @JsonKey("clickToExpandRequested")
    @JvmField
    var clickToExpandRequested: Boolean = false
    @JsonKey("customControlsRequested")
    @JvmField
    var customControlsRequested: Boolean = false

    constructor(startMuted: Boolean, clickToExpandRequested: Boolean, customControlsRequested: Boolean) {
        this.startMuted = startMuted
        this.clickToExpandRequested = clickToExpandRequested
        this.customControlsRequested = customControlsRequested
    }

    /** Default constructor. */
    constructor() : this(true, false, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoOptions) return false
        if (startMuted != other.startMuted) return false
        if (clickToExpandRequested != other.clickToExpandRequested) return false
        return customControlsRequested == other.customControlsRequested
    }

    /**
     * Folds the flags as 0 or 1 in field order with multiplier 31. Example: true, false, true
     * gives 1, then 1*31+0 = 31, then 31*31+1 = 962. Each of the eight flag combinations yields a
     * different value.
     */
    override fun hashCode(): Int {
        var result = if (startMuted) 1 else 0
        result = (result * 31) + (if (clickToExpandRequested) 1 else 0)
        result = (result * 31) + (if (customControlsRequested) 1 else 0)
        return result
    }

    /**
     * The printed label reads VideoOptionsSignal, not the class name.
     */
    override fun toString(): String {
        return "VideoOptionsSignal(startMuted=$startMuted, clickToExpandRequested=$clickToExpandRequested, customControlsRequested=$customControlsRequested)"
    }
}
