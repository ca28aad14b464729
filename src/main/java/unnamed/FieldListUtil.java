package unnamed;

import com.google.protobuf.Internal.ProtobufList;

public final class FieldListUtil
{
    // Returns the list stored at the given field offset, swapping in a larger mutable copy when it is not mutable.
    public static ProtobufList getOrCreateList(long offset, Object object) {
        ProtobufList currentList = (ProtobufList)MemoryAccessor.memory.getObject(object, offset);
        if (!((ProtoArrayList)currentList).isMutable) {
            final int size = ((ProtoArrayList)currentList).size;
            // An immutable empty list gets capacity 10. Otherwise the capacity doubles, so size 6
            // gives a copy with room for 12.
            final ProtobufList mutableCopy = ((ProtoArrayList)currentList).mutableCopyWithCapacity((size == 0) ? 10 : (size * 2));
            // The copy replaces the field, so later calls find it mutable and skip copying.
            MemoryAccessor.putObject(object, offset, mutableCopy);
            currentList = mutableCopy;
        }
        return currentList;
    }
}
