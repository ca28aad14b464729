/*
 * Wraps a source list iterator and passes each element it yields through a transform held by the
 * parent list. The super constructor keeps the iterator, and map picks the parent's mapper type
 * from mapKind. Backward moves and index queries go straight to that iterator. add and set are
 * refused.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class MappingListIterator extends MappingIterator implements ListIterator {

    public final int mapKind;
    public final AbstractList parentList;

    public MappingListIterator(AbstractList sourceList, ListIterator sourceIterator, int mapKind) {
        super(sourceIterator);
        this.mapKind = mapKind;
        this.parentList = sourceList;
    }

    @Override
    public final Object map(Object sourceElement) {
        // mapKind 0 treats the parent list as MapperHolderA and any other value treats it as
        // MapperHolderB, so the parent must be of the matching type or the cast fails.
        switch (mapKind) {
            case 0:
                MapperHolderA mapperA = (MapperHolderA) parentList;
                return mapperA.transform.apply(sourceElement);
            default:
                MapperHolderB mapperB = (MapperHolderB) parentList;
                return mapperB.transform.apply(sourceElement);
        }
    }

    @Override
    public final void add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) source).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        // Indices are those of the source iterator, since mapping yields one element for each
        // source position.
        return ((ListIterator) source).nextIndex();
    }

    @Override
    public final Object previous() {
        // Stepping back maps the element the same way a forward step does, so both directions
        // return transformed values.
        return map(((ListIterator) source).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) source).previousIndex();
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }
}
