package unnamed;

public final class ProtoMessage extends ProtoBuilder implements ProtoMessageOrBuilder {
    @Override
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    /**
     * The default instance goes to the base class. clone() goes through copyBuilder rather than
     * Object.clone.
     */
    public ProtoMessage(com.google.crypto.tink.shaded.protobuf.d defaultInstance) {
        super(defaultInstance);
    }
}
