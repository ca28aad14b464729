/*
 * Wraps one value as a two-argument function object that is serializable, renders its text through
 * Kotlin's lambda renderer, and compares and hashes by the wrapped value plus its fixed flag
 * fields.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public class ArityFunction(public val value: Any?) : FunctionBase<Any?>, Serializable {
    override val arity: Int = 2
    private val isSuspend: Boolean = false
    private val flags: Int = 2

    override fun toString(): String = Reflection.renderLambdaToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ArityFunction) return false

        // Two instances are equal only when their values and both private flags match; the final
        // class comparison adds no further condition.
        if (value != other.value ||
            isSuspend != other.isSuspend ||
            flags != other.flags
        ) return false
        return AtomicReference::class.java == AtomicReference::class.java

    }

    override fun hashCode(): Int {
        // A null value contributes 0, so two null-valued instances hash alike.
        var result = value?.hashCode() ?: 0
        result = result * 31 + AtomicReference::class.java.hashCode()
        result = result * 31 + 113762
        result = result * 31 - 869290769
        result = result * 31 + (if (isSuspend) 1231 else 1237)
        result = result * 31 + arity
        result = result * 31 + flags
        return result
    }
}
