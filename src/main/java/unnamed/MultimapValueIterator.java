/*
 * Iterates over every value of a multimap by walking its key-to-collection map and then each
 * collection in turn. remove deletes through the current collection's iterator, drops the key once
 * its collection is empty, and keeps the owner's totalSize in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultimapValueIterator implements Iterator {
  public final BackingMultimap owner;
  public final Iterator keyIterator;

  public Object currentKey;
  public Collection currentCollection;
  public Iterator valueIterator;

  public MultimapValueIterator(BackingMultimap owner) {
    this.owner = owner;
    keyIterator = owner.map.entrySet().iterator();
    currentKey = null;
    currentCollection = null;
    // Starting with an empty iterator makes the first call to next move to the first key.
    valueIterator = EmptyModifiableIterator.INSTANCE;
  }

  @Override
  public final boolean hasNext() {
    // True while the current collection or any later key remains; this relies on no key mapping to
    // an empty collection, which remove keeps true by dropping emptied keys.
    return keyIterator.hasNext() || valueIterator.hasNext();
  }

  @Override
  public final Object next() {
    if (!valueIterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry) keyIterator.next();
      currentKey = mapEntry.getKey();
      currentCollection = (Collection) mapEntry.getValue();
      valueIterator = currentCollection.iterator();
    }
    return valueIterator.next();
  }

  @Override
  public final void remove() {
    valueIterator.remove();
    Collection currentCollection = this.currentCollection;
    Objects.requireNonNull(currentCollection);
    if (currentCollection.isEmpty()) {
      keyIterator.remove();
    }
    // Counting down here keeps totalSize equal to the values left, since removing through the
    // collection bypasses the owner.
    owner.totalSize--;
  }
}
