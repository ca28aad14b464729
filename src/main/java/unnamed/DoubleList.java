/*
 * Protobuf list of primitive doubles with unboxed get, set and add, sized mutable copies and
 * modifiability control.
 */
package unnamed;

public interface DoubleList extends com.google.protobuf.Internal.ProtobufList {
  @Override
  DoubleList mutableCopyWithCapacity(int capacity);

  double getDouble(int index);

  double setDouble(int index, double v);

  void addDouble(double v);

  @Override
  boolean isModifiable();

  @Override
  void makeImmutable();
}
