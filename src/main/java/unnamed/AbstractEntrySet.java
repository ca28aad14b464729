/*
 * Restricts the set's contains and remove to Map.Entry arguments. Both are final: any other object
 * gives false at once, and an entry goes to containsEntry, which each subclass must supply, or to
 * removeEntry, which by default uses the superclass removal.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractEntrySet extends kotlin.collections.AbstractMutableSet {
    public AbstractEntrySet() {
        super();
    }

    public AbstractEntrySet(int unused) {
        super();
    }

    public abstract boolean containsEntry(Map.Entry entry);

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        return containsEntry(entry);
    }

    public boolean removeEntry(Map.Entry entry) {
        return super.remove(entry);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        return removeEntry(entry);
    }
}
