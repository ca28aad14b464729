package unnamed;

public final class MessageBuilder extends ProtoBuilder implements ProtoMessageOrBuilder {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public MessageBuilder(com.google.crypto.tink.shaded.protobuf.d defaultInstance) {
        super(defaultInstance);
    }

    /**
     * Returns a copy built by copyBuilder instead of using Object.clone.
     */
    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
