/*
 * Wraps a value as text, marked as quoted or not, with an optional descriptor that must be inline.
 * toString escapes quoted values through MSSerializer.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor

class InlineValue(body: Any, val quoted: Boolean, val inlineType: Descriptor?) : BaseValue() {
    val value: String = body.toString()

    init {
        if (inlineType != null && !inlineType.isInline) Logger2.fail("Failed requirement.")
    }

    override val text: String get() = value

    /**
     * inlineType takes no part in equality, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean = this === other || other != null && other.javaClass == InlineValue::class.java && quoted == (other as InlineValue).quoted && value == other.value

    override fun hashCode(): Int = quoted.hashCode() * 31 + value.hashCode()

    override fun toString(): String {
        return if (quoted) {
            val stringBuilder = StringBuilder()
            MSSerializer.appendEscaped(stringBuilder, value)
            stringBuilder.toString()
        } else value
    }
}
