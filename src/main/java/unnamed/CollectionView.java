/*
 * Presents the elements or values of one of three backing structures as a Collection, choosing the
 * backing type from kind: 0 casts source to HashedElements, 1 to CompactMap and any other value to
 * MapView. Every method switches on kind, so source must hold the type matching its kind or the
 * cast fails. Reads and clears go straight to the backing structure; for kind 2, removals first
 * try the inherited iterator-based path and, if that is unsupported, turn into removals of the
 * matching keys.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CollectionView extends AbstractCollection {

    public final int kind;
    public final Object source;

    public CollectionView(MapView source) {
        // The MapView constructor always selects the map-values behaviour.
        kind = 2;
        this.source = source;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        switch (kind) {
            case 0:
                ((HashedElements) source).clearAll();
                return;

            case 1:
                ((CompactMap) source).clear();
                return;

            default:
                ((MapView) source).clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean contains(Object o) {
        switch (kind) {
            case 0:
                return ((HashedElements) source).containsElement(o);

            case 2:
                return ((MapView) source).containsValue(o);

            default:
                // Kind 1 has no direct lookup here, so the inherited version scans the iterator
                // linearly.
                return super.contains(o);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean isEmpty() {
        switch (kind) {

            case 2:
                return ((MapView) source).isEmpty();

            default:
                // Kinds 0 and 1 fall back to the inherited check, which compares size() with zero.
                return super.isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                HashedElements elements = (HashedElements) source;
                return new HashedElementsIterator(elements);

            case 1:
                CompactMap compactMap = (CompactMap) source;
                Map map = compactMap.delegateOrNull();
                // When the CompactMap hands back a delegate map, that map's values iterator is
                // used; otherwise a compact iterator is built with the argument 2.
                return map != null ? map.values().iterator() : new CompactMapIterator(compactMap, 2);

            default:
                Iterator it = ((MapView) source).entrySet().iterator();
                // Each entry is wrapped so the iterator yields entry values rather than entries.
                return new EntryValueIterator(it);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean remove(Object o) {
        switch (kind) {
            case 2:
                MapView mapView = (MapView) source;
                try {
                    return super.remove(o);
                } catch (UnsupportedOperationException unused) {
                    // Reached when the map's iterator cannot remove; the value is then removed by
                    // deleting its key through the MapView.
                    for (Map.Entry entry : (Set<Map.Entry>) mapView.entrySet()) {
                        if (AppUtils.INSTANCE.equalObjects(o, entry.getValue())) {
                            mapView.remove(entry.getKey());
                            // Returning right after the removal stops the entry loop, so only the
                            // first entry with a matching value goes and the loop never continues
                            // over a changed map.
                            return true;
                        }
                    }
                    return false;
                }

            default:
                return super.remove(o);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 2:
                MapView mapView = (MapView) source;
                try {
                    Objects.requireNonNull(collection);
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Keys are gathered first and removed afterwards, so the map is not changed
                    // while its entry set is being walked.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) mapView.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return mapView.keySet().removeAll(hashSet);
                }

            default:
                return super.removeAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 2:
                MapView mapView = (MapView) source;
                try {
                    Objects.requireNonNull(collection);
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) mapView.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    // Example: for a map {a=1, b=2} and collection [1], only key a is collected,
                    // so retaining it drops b and returns true.
                    return mapView.keySet().retainAll(hashSet);
                }

            default:
                return super.retainAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        switch (kind) {
            case 0:
                return ((HashedElements) source).size;

            case 1:
                return ((CompactMap) source).size();

            default:
                return ((MapView) source).backingMap.size();
        }
    }

    /**
     * The caller picks kind and must pass a source of the matching type; no check is made here.
     */
    public CollectionView(int i, Serializable serializable) {
        kind = i;
        source = serializable;
    }

}
