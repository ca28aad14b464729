/*
 * Holds three nullable tier values, which Gson maps to and from the snake_case JSON keys named in
 * the annotations.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DeviceTierSignals(
    @field:SerializedName("advertised_mem_tier")
    var advertisedMemoryTier: Int? = null,
    @field:SerializedName("avail_mem_tier")
    var availableMemoryTier: Int? = null,
    @field:SerializedName("avail_proc_tier")
    var availableProcessorsTier: Int? = null,
)
