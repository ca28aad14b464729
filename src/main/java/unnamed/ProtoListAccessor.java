/*
 * Returns the protobuf list stored at a raw field offset of message m. An immutable list is first
 * replaced by a mutable copy, which is written back at the same offset. The copy's capacity is
 * twice the size, or 10 for an empty list: size 6 gives 12.
 */
package unnamed;

import com.google.protobuf.Internal.ProtobufList;

public final class ProtoListAccessor {
    public static ProtobufList mutableListAt(long offset, Object m) {
        ProtobufList list = (ProtobufList) MemoryAccessor.memory.getObject(m, offset);
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            ProtobufList newList = list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
            MemoryAccessor.putObject(m, offset, newList);
            return newList;
        }
        return list;
    }
}
