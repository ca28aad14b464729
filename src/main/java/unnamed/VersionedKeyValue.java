package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class VersionedKeyValue extends GeneratedMessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    private int version_ = 0;
    private ByteValue keyValue_ = ByteValue.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.k();
    }

    public static void setKeyValue(VersionedKeyValue message, LiteralByteValue value) {
        message.getClass();
        message.keyValue_ = value;
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.g();
    }

    public static VersionedKeyValue parseFrom(ByteValue data, ExtensionLookup extensions) {
        return (VersionedKeyValue) GeneratedMessageLite.r(DEFAULT_INSTANCE, data, extensions);
    }

    @Override
    public final Object h(int method) {
        int index = BooleanHashCombiner.methodIndex(method);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index == 6) {
                                MessageParser parser = PARSER;
                                if (parser == null) {
                                    synchronized (VersionedKeyValue.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new InstanceParser();
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
                }
                return new VersionedKeyValue();
            }
            Object[] fieldNames = {"version_", "keyValue_"};
            VersionedKeyValue instance = DEFAULT_INSTANCE;
            return new SchemaInfo(instance, "", fieldNames);
        }
        return (byte) 1;
    }

    public final ByteValue getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
