/*
 * Wraps a Long as an unsigned 64-bit value with unsigned ordering, equality by raw bits and
 * decimal text.
 */
package unnamed

/**
 * A [Long] that represents values ranging from 0 to 18,446,744,073,709,551,615 (2^64 - 1).
 */
public class UnsignedLong(public val data: Long) : Comparable<UnsignedLong> {


    /**
     * Flipping the sign bit maps unsigned order onto signed order, so 0 sorts lowest.
     */
    override fun compareTo(other: UnsignedLong): Int = (this.data xor Long.Companion.MIN_VALUE).compareTo(other.data xor Long.Companion.MIN_VALUE)

    public companion object {}

    override fun equals(other: Any?): Boolean = (other is UnsignedLong) && this.data == other.data

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String {
        return if (data >= 0)
            data.toString(10)
        else {
            // Halving with ushr keeps the division unsigned. For -1, quotient 1844674407370955160
            // leaves rem 15, which is corrected to ...161 and 5.
            var quotient = ((data ushr 1) / 10) shl 1
            var rem = data - quotient * 10
            if (rem >= 10) {
                quotient++
                rem -= 10
            }
            quotient.toString(10) + rem.toString(10)
        }
    }
}
