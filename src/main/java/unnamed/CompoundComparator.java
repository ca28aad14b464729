/*
 * Guava Ordering that chains two comparators. compare asks each in turn and returns the first
 * nonzero result, so the second only breaks ties left by the first. Equality and hash code follow
 * the comparator array, and toString prints it inside "Ordering.compound(...)".
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundComparator extends Ordering implements Serializable {
    public final Comparator[] comparators;

    public CompoundComparator(ComparatorOnResult firstComparator, ComparatorOnResult comparatorOnResult) {
        super();
        this.comparators = new Comparator[]{firstComparator, comparatorOnResult};
    }

    @Override
    public final int compare(Object left, Object right) {
        // Example: the first returns 0 and the second -3, so the result is -3; if both return 0
        // the two objects count as equal.
        for (Comparator comparator : this.comparators) {
            int compare = comparator.compare(left, right);
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CompoundComparator) {
            return Arrays.equals(this.comparators, ((CompoundComparator) other).comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        return ArgumentChecks.appendAll(new StringBuilder("Ordering.compound("), Arrays.toString(this.comparators), ")");
    }
}
