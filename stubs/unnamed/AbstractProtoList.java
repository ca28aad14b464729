// Renamed protobuf-lite internals not had under these names (com.google.protobuf's AbstractProtobufList,
// ProtobufArrayList and UnsafeUtil are package-private): a list that can be frozen (callers read
// isMutable), an array-backed one (FieldListUtil reads isMutable and size), and MemoryAccessor, which
// reads and writes an object field by its offset.
package unnamed;

import com.google.protobuf.Internal;
import java.util.Arrays;

/** AbstractProtobufList: a list that can be frozen; callers read isMutable directly. */
public abstract class AbstractProtoList<E> extends java.util.AbstractList<E> implements Internal.ProtobufList<E> {
    public boolean isMutable = true;

    @Override
    public boolean isModifiable() {
        return isMutable;
    }

    @Override
    public void makeImmutable() {
        isMutable = false;
    }

    /** Writes to a frozen list fail, as in protobuf. */
    protected void ensureIsMutable() {
        if (!isMutable) throw new UnsupportedOperationException();
    }
}

/** ProtobufArrayList: an array-backed list that can be frozen. */
final class ProtoArrayList<E> extends AbstractProtoList<E> {
    private E[] array;
    public int size;

    @SuppressWarnings("unchecked")
    public ProtoArrayList(int capacity) {
        this.array = (E[]) new Object[capacity];
    }

    @Override
    public E get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        if (size == array.length) array = Arrays.copyOf(array, Math.max(10, size * 3 / 2 + 1));
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        E old = get(index);
        array[index] = element;
        modCount++;
        return old;
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        E old = get(index);
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        array[--size] = null;
        modCount++;
        return old;
    }

    /** A mutable copy with room for capacity elements (never fewer than it holds). */
    @Override
    public Internal.ProtobufList<E> mutableCopyWithCapacity(int capacity) {
        if (capacity < size) throw new IllegalArgumentException();
        ProtoArrayList<E> copy = new ProtoArrayList<>(capacity);
        System.arraycopy(array, 0, copy.array, 0, size);
        copy.size = size;
        return copy;
    }
}

/** UnsafeUtil: reads and writes an object field by its offset (sun.misc.Unsafe). */
final class MemoryAccessor {
    static final MemoryAccessor memory = new MemoryAccessor(loadUnsafe());

    private final sun.misc.Unsafe unsafe;

    private MemoryAccessor(sun.misc.Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    private static sun.misc.Unsafe loadUnsafe() {
        try {
            java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    Object getObject(Object target, long offset) {
        return unsafe.getObject(target, offset);
    }

    static void putObject(Object target, long offset, Object value) {
        memory.unsafe.putObject(target, offset, value);
    }
}
