/*
 * Live List view over the values stored for one key of a BackingMultimap. Every change goes to the
 * delegate collection and adjusts the multimap's totalSize by the real change in size. When the
 * list turns non-empty its delegate is put into the map under the key, and when it turns empty the
 * key is removed. Sub-lists created by subList keep a parent and pass map updates up to it. Before
 * most operations, refreshDelegate either adopts the map's current collection or throws
 * ConcurrentModificationException if the parent's delegate was replaced.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class MapBackedList extends AbstractCollection implements List {
    public final Object key;
    /**
     * Not final: a top-level list swaps it for the map's collection when its own is empty.
     */
    public Collection delegate;
    public final MapBackedList parent;
    /**
     * The parent's delegate as seen at construction; refreshDelegate compares against it by
     * identity.
     */
    public final Collection expectedDelegate;
    public final BackingMultimap owner;
    public final BackingMultimap root;

    public MapBackedList(BackingMultimap multimap, Object key, List delegate, MapBackedList parent) {
        this.owner = multimap;
        this.root = multimap;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.expectedDelegate = parent == null ? null : parent.delegate;
    }

    /**
     * Only the top-level list writes to the map; a sub-list just forwards the call upward.
     */
    public final void putIntoMap() {
        MapBackedList parent = this.parent;
        if (parent != null) {
            parent.putIntoMap();
        } else {
            this.root.map.put(this.key, this.delegate);
        }
    }

    @Override
    public final boolean add(Object value) {
        // Emptiness is read before adding so that only the first element registers the delegate in
        // the map, e.g. adding "a" to an empty list; later adds only raise totalSize.
        refreshDelegate();
        boolean isEmpty = delegate.isEmpty();
        boolean add = delegate.add(value);
        if (add) {
            root.totalSize++;
            if (isEmpty) {
                putIntoMap();
            }
        }
        return add;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) delegate).addAll(i, collection);
        if (addAll) {
            // The gain is measured rather than taken from collection.size(), e.g. size 2 growing
            // to 5 adds 3 to totalSize.
            int added = delegate.size() - size;
            owner.totalSize += added;
            if (size == 0) {
                putIntoMap();
            }
        }
        return addAll;
    }

    // Sub-lists check that their parent's delegate is unchanged; a root list
    // picks up the map's collection again if its own one is empty.
    public final void refreshDelegate() {
        MapBackedList parent = this.parent;
        if (parent != null) {
            parent.refreshDelegate();
            if (parent.delegate != expectedDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (delegate.isEmpty()) {
            // Another view for the same key can have stored a new collection in the map; adopting
            // it when this delegate is empty keeps this list in step with the map.
            Collection collection = (Collection) root.map.get(key);
            if (collection != null) {
                delegate = collection;
            }
        }
    }

    /**
     * Mirror of putIntoMap: the top-level list drops the key once its delegate is empty, so an
     * emptied list leaves no map entry behind.
     */
    public final void removeIfEmpty() {
        MapBackedList parent = this.parent;
        if (parent != null) {
            parent.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            root.map.remove(key);
        }
    }

    @Override
    public final void clear() {
        // size() refreshes the delegate first; an already empty list changes nothing.
        int size = size();
        if (size != 0) {
            delegate.clear();
            root.totalSize -= size;
            removeIfEmpty();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        refreshDelegate();
        return delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refreshDelegate();
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check skips the refresh; every other comparison defers to the delegate's
        // own equals.
        if (obj == this) {
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(obj);
    }

    @Override
    public final Object get(int i) {
        refreshDelegate();
        return ((List) delegate).get(i);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override
    public final int indexOf(Object obj) {
        refreshDelegate();
        return ((List) delegate).indexOf(obj);
    }

    @Override
    public final Iterator iterator() {
        refreshDelegate();
        return new MapBackedIterator(this);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        refreshDelegate();
        return ((List) delegate).lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator() {
        refreshDelegate();
        return new MapBackedListIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        refreshDelegate();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            root.totalSize--;
            removeIfEmpty();
        }
        return remove;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }

        int size = size();
        boolean removeAll = delegate.removeAll(collection);
        if (removeAll) {
            // The change is negative here, e.g. size 5 dropping to 3 subtracts 2 from totalSize.
            int change = delegate.size() - size;
            root.totalSize += change;
            removeIfEmpty();
        }
        return removeAll;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // Only a null check; unlike removeAll there is no empty-collection shortcut, so retaining
        // an empty collection clears the list.
        collection.getClass();

        int size = size();
        boolean retainAll = delegate.retainAll(collection);
        if (retainAll) {
            int change = delegate.size() - size;
            root.totalSize += change;
            removeIfEmpty();
        }
        return retainAll;
    }

    @Override
    public final Object set(int i, Object obj) {
        refreshDelegate();
        return ((List) delegate).set(i, obj);
    }

    @Override
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public final List subList(int i, int i2) {
        refreshDelegate();
        List subList = ((List) this.delegate).subList(i, i2);

        // A sub-list's parent is this list's parent when it has one, so sub-lists of sub-lists
        // also point at the top-level list.
        MapBackedList ancestor = this.parent;
        if (ancestor == null) {
            ancestor = this;
        }

        // The wrapper class follows whether the underlying sub-list supports random access.
        boolean z = subList instanceof RandomAccess;
        BackingMultimap multimap = this.owner;
        Object obj = this.key;
        if (z) {
            return new RandomAccessMapBackedList(multimap, obj, subList, ancestor);
        }
        return new MapBackedList(multimap, obj, subList, ancestor);
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }

    @Override
    public final ListIterator listIterator(int i) {
        refreshDelegate();
        return new MapBackedListIterator(this, i);
    }

    @Override
    public final Object remove(int i) {
        refreshDelegate();
        Object remove = ((List) this.delegate).remove(i);
        // Counted down unconditionally because List.remove(int) either removes one element or
        // throws.
        owner.totalSize--;
        removeIfEmpty();
        return remove;
    }

    @Override
    public final void add(int i, Object obj) {
        refreshDelegate();
        boolean isEmpty = delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        owner.totalSize++;
        if (isEmpty) {
            putIntoMap();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (addAll) {
            int added = delegate.size() - size;
            BackingMultimap multimap = this.root;
            multimap.totalSize += added;
            if (size == 0) {
                putIntoMap();
            }
        }
        return addAll;
    }
}
