/*
 * Protobuf list of primitive longs that adds append, indexed get and set, and a typed mutable copy
 * with a given capacity.
 */
package unnamed;

public interface MutableLongList extends com.google.protobuf.Internal.ProtobufList {
    void addLong(long j);

    long getLong(int i);

    @Override
    boolean isModifiable();

    @Override
    void makeImmutable();

    @Override
    MutableLongList mutableCopyWithCapacity(int i);

    long setLong(int i, long j);
}
