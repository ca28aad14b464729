/*
 * Builder over a shaded protobuf message: clone copies the builder via copyBuilder, and the
 * default instance returned is the one passed to the constructor.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoBuilder implements ProtoMessageOrBuilder {
   public ProtoMessage2(com.google.crypto.tink.shaded.protobuf.d defaultInstance) {
      super(defaultInstance);
   }

   @Override
   public final Object clone() {
      return this.copyBuilder();
   }

   @Override
   public final com.google.crypto.tink.shaded.protobuf.d getDefaultInstanceForType() {
      return this.defaultInstance;
   }
}
