/*
 * Holds two placement maps keyed by name and gives the external serializer its hooks: the
 * seen-mask constructor for decoding and lazily built element serializers, one per map. Decoding
 * checks both keys before either map is used.
 */
package com.mobile.monetization.core.models

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement
import unnamed.AppAdsConfigSerializer

/**
 * The app's ad configuration: its full-screen and its native placements by key. Both keys are
 * required. The placement models these maps hold are not in the tree, so each placement is kept
 * as its JSON. Serialized by unnamed.AppAdsConfigSerializer (a copy of the plugin's output).
 */
@Keep
data class AppAdsConfig(
    @JvmField val appFullScreens: Map<String, JsonElement>,
    @JvmField val appNatives: Map<String, JsonElement>
) {
    /** Decoding constructor: [seen] must have bits 0 and 1 set, else the missing keys are reported. */
    constructor(seen: Int, appFullScreens: Map<String, JsonElement>?, appNatives: Map<String, JsonElement>?) : this(
        checkSeen(seen, appFullScreens),
        appNatives!!
    )

    /**
     * PUBLICATION lets concurrent first calls each build a serializer, but all of them receive the
     * first one stored.
     */
    companion object {
        /** The element serializers, built on first use, in descriptor order. */
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), JsonElement.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), JsonElement.serializer()) }
        )

        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        private fun checkSeen(seen: Int, appFullScreens: Map<String, JsonElement>?): Map<String, JsonElement> {
            // 3 covers bits 0 and 1; with seen 1, only appFullScreens read, the thrown exception
            // names appNatives from the descriptor.
            if (seen and 3 != 3) {
                throwMissingFieldException(seen, 3, AppAdsConfigSerializer.INSTANCE.descriptor)
            }
            // The !! relies on a set bit meaning a decoded map; appNatives gets the same treatment
            // in the constructor.
            return appFullScreens!!
        }
    }
}
