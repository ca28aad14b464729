/*
 * Tests whether a finite double holds a whole number by reading its binary exponent and
 * significand bits.
 */
package unnamed;

public abstract class FloatingPointUtil {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0d);
    }

    public static boolean isExactlyRepresentable(double d) {
        if (Math.getExponent(d) > 1023) {
            return false;
        }
        if (d != 0.0d) {
            ArgumentChecks.checkArgument(Math.getExponent(d) <= 1023, "not a normal value");
            int exponent = Math.getExponent(d);
            long significand = Double.doubleToRawLongBits(d) & 0xfffffffffffffL;
            // Subnormal values have no implicit leading bit
            significand = exponent == -1023 ? significand << 1 : significand | 0x10000000000000L;
            // The value equals significand times 2^(exponent-52), so it is whole only if enough
            // trailing zeros cancel the fraction; for 2.5 this gives 52-50=2 > 1, so false.
            if (52 - Long.numberOfTrailingZeros(significand) > Math.getExponent(d)) {
                return false;
            }
        }
        return true;
    }
}
