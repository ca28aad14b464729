/*
 * Boxes any value, null included, with equality and hashing taken from the wrapped value, and null
 * hashes to 0; toString prints a MarkerValue unchanged and anything else as Value(x).
 */
package unnamed

class ValueWrapper(@JvmField val value: Any?) {

    override fun equals(other: Any?): Boolean {
        return (other is ValueWrapper) && this.value == other.value
    }

    override fun hashCode(): Int {
        val obj = this.value
        return obj?.hashCode() ?: 0
    }

    override fun toString(): String {
        val obj = this.value
        if (obj is MarkerValue) {
            return obj.toString()
        }
        return "Value(" + obj + ')'
    }

    companion object {
        @JvmField
        val SHARED = ValueWrapperCompanion()
    }
}
