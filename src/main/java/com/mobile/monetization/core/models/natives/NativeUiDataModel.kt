/*
 * Carries six colour strings for one ad theme; decoding and encoding both rely on the element
 * order textPrimaryColor, textSecondaryColor, ctaTextColor, ctaBgColor, bgColor, shimmerColor, as
 * indices 0 to 5. In the seen-mask constructor bit i stands for element i, e.g. seen 0x11 keeps
 * textPrimaryColor and bgColor and empties the rest.
 */
package com.mobile.monetization.core.models.natives

import androidx.annotation.Keep
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * The colours of one native ad theme, as colour strings (e.g. "#FF000000"). Every key is
 * optional; the tree gives no default colours, so a colour that is not set stays empty.
 * Its serializer is unnamed.NativeUiDataModelSerializer (a copy of the plugin's output), which
 * builds it through the seen-mask constructor and writes it through write$Self.
 */
@Keep
data class NativeUiDataModel(
    val textPrimaryColor: String = "",
    val textSecondaryColor: String = "",
    val ctaTextColor: String = "",
    val ctaBgColor: String = "",
    val bgColor: String = "",
    val shimmerColor: String = ""
) {
    /**
     * Decoding constructor: bit i of [seen] set means element i was read; the others keep their
     * default. [marker] is the plugin's constructor-marker slot; callers pass null.
     */
    constructor(
        seen: Int,
        textPrimaryColor: String?,
        textSecondaryColor: String?,
        ctaTextColor: String?,
        ctaBgColor: String?,
        bgColor: String?,
        shimmerColor: String?,
        marker: Any?
    ) : this(
        if (seen and 1 != 0) textPrimaryColor!! else "",
        if (seen and 2 != 0) textSecondaryColor!! else "",
        if (seen and 4 != 0) ctaTextColor!! else "",
        if (seen and 8 != 0) ctaBgColor!! else "",
        if (seen and 0x10 != 0) bgColor!! else "",
        if (seen and 0x20 != 0) shimmerColor!! else ""
    )

    companion object {
        /** Writes the elements in descriptor order; one equal to its default only if the format encodes defaults. */
        @JvmStatic
        fun `write$Self$Voice_Recorder_adslib_core_release`(self: NativeUiDataModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The array follows the descriptor indices and the seen-mask bits; reordering it would
            // write colours under other keys.
            val values = arrayOf(self.textPrimaryColor, self.textSecondaryColor, self.ctaTextColor, self.ctaBgColor, self.bgColor, self.shimmerColor)
            for (index in values.indices) {
                // An empty string counts as the default and is skipped unless defaults are
                // encoded: a model with only bgColor set writes just index 4, and decoding refills
                // the rest with empty strings.
                if (output.shouldEncodeElementDefault(serialDesc, index) || values[index] != "") {
                    output.encodeStringElement(serialDesc, index, values[index])
                }
            }
        }
    }
}
