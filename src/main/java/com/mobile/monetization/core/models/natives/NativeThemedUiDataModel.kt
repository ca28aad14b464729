/*
 * Pairs a light and a dark colour set and supplies its serializer's hooks: the seen-mask
 * constructor fills an unread theme with an all-empty NativeUiDataModel, and write$Self skips a
 * theme equal to that. TypedSerializer forwards every call to the shared
 * ThemedUiDataModelSerializer instance, so both names encode alike. With seen 2, only dark was
 * read: light is a fresh default and dark must be non-null.
 */
package com.mobile.monetization.core.models.natives

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import unnamed.NativeUiDataModelSerializer
import unnamed.ThemedUiDataModelSerializer

/**
 * A native ad's colours for the light and the dark theme; both keys are optional.
 * Serialized by unnamed.ThemedUiDataModelSerializer (the copy of the plugin's output); the
 * annotation lets AppNativeUiConfig's generated serializer find it, through [TypedSerializer].
 */
@Keep
@Serializable(with = NativeThemedUiDataModel.TypedSerializer::class)
data class NativeThemedUiDataModel(
    val light: NativeUiDataModel = NativeUiDataModel(),
    val dark: NativeUiDataModel = NativeUiDataModel()
) {
    /**
     * Decoding constructor: bit 0 of [seen] marks light as read, bit 1 dark; the others keep their
     * default. [marker] is the plugin's constructor-marker slot; callers pass null.
     */
    constructor(seen: Int, light: NativeUiDataModel?, dark: NativeUiDataModel?, marker: Any?) : this(
        if (seen and 1 != 0) light!! else NativeUiDataModel(),
        if (seen and 2 != 0) dark!! else NativeUiDataModel()
    )

    /** The Java-typed ThemedUiDataModelSerializer under its element type, as the plugin needs it. */
    @Suppress("UNCHECKED_CAST")
    object TypedSerializer : KSerializer<NativeThemedUiDataModel> by (ThemedUiDataModelSerializer.INSTANCE as KSerializer<NativeThemedUiDataModel>)

    companion object {
        /** Writes light then dark; one equal to its default only if the format encodes defaults. */
        @JvmStatic
        fun `write$Self$Voice_Recorder_adslib_core_release`(self: NativeThemedUiDataModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Equality is the data-class comparison of all six colours, so a theme with only
            // bgColor set differs from the default and is written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.light != NativeUiDataModel()) {
                output.encodeSerializableElement(serialDesc, 0, NativeUiDataModelSerializer.INSTANCE, self.light)
            }
            // Each theme is judged alone: a default light can be left out while dark is written,
            // and decoding restores light through the cleared bit 0.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.dark != NativeUiDataModel()) {
                output.encodeSerializableElement(serialDesc, 1, NativeUiDataModelSerializer.INSTANCE, self.dark)
            }
        }
    }
}
