/*
 * Orders objects by the keys keySelector derives from them, compared with the wrapped Ordering, so
 * compare(a, b) equals comparator.compare(key(a), key(b)).
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Arrays;

public final class ComparatorOnResult extends Ordering implements Serializable {
    public final Function keySelector;
    public final Ordering comparator;

    public ComparatorOnResult(Function function, Ordering natural) {
        super();
        this.keySelector = function;
        this.comparator = natural;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Object apply = this.keySelector.apply(obj);
        Object apply2 = this.keySelector.apply(obj2);
        return this.comparator.compare(apply, apply2);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ComparatorOnResult)) {
            return false;
        }
        ComparatorOnResult other = (ComparatorOnResult) obj;
        // Two instances are equal only when both the selector and the ordering are equal, the same
        // pair that is hashed below.
        return this.keySelector.equals(other.keySelector) && this.comparator.equals(other.comparator);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.keySelector, this.comparator});
    }

    @Override
    public final String toString() {
        // For an ordering printing as O and a function printing as F, the result is
        // O.onResultOf(F).
        return this.comparator + ".onResultOf(" + this.keySelector + ")";
    }
}
