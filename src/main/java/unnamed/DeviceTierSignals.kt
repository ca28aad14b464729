package unnamed

import com.google.gson.annotations.SerializedName as g04

/**
 * All three tiers default to null, so an unset tier stays distinct from zero.
 */
data class DeviceTierSignals(
    @field:g04("advertised_mem_tier")
    var advertisedMemoryTier: Int? = null,
    @field:g04("avail_mem_tier")
    var availableMemoryTier: Int? = null,
    @field:g04("avail_proc_tier")
    var availableProcessorsTier: Int? = null,
)
