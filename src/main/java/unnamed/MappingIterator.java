/*
 * Takes elements from a source iterator and returns each one passed through the subclass's map.
 * hasNext and remove go straight to the source, so removal follows the source's own rules.
 */
package unnamed;

import java.util.Iterator;

public abstract class MappingIterator implements Iterator {
    public final Iterator source;

    public MappingIterator(final Iterator source) {
        this.source = source;
    }

    public abstract Object map(final Object element);

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        return this.map(this.source.next());
    }

    @Override
    public final void remove() {
        this.source.remove();
    }
}
