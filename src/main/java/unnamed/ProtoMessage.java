package unnamed;

public final class ProtoMessage extends ws1 implements jt2 {
    @Override
    public final Object clone() {
        return c_4();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getDefaultInstanceForType() {
        return this.a;
    }

    /**
     * The default instance goes to the base class. clone() goes through c_4 rather than
     * Object.clone.
     */
    public ProtoMessage(com.google.crypto.tink.shaded.protobuf.d defaultInstance) {
        super(defaultInstance);
    }
}
