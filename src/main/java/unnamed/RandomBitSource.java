/*
 * Adapts a java.util.Random supplied by subclasses to Kotlin's Random, so Kotlin's derived methods
 * draw from it.
 */
package unnamed;

import java.util.Random;

public abstract class RandomBitSource extends kotlin.random.Random {
    public RandomBitSource() {
        super();
    }

    @Override
    public final int nextBits(int bitCount) {
        // Upper bitCount bits of a random int; 0 when bitCount is 0
        return (random().nextInt() >>> (32 - bitCount)) & (-bitCount) >> 31;
    }

    @Override
    public final double nextDouble() {
        return random().nextDouble();
    }

    public abstract Random random();

    /**
     * The int argument is unused, and this behaves like the no-arg constructor.
     */
    public RandomBitSource(int i) {
        super();
    }
}
