package unnamed;

/**
 * Instances differ only in tag: DEFAULT 0, INT_VALUE 1, LONG_VALUE 2, BOOL_VALUE 3, BYTES_VALUE 4.
 */
public final class FieldType {

    public static final FieldType DEFAULT;
    public static final TypeConverter FIXED_STRING;
    public static final FieldType INT_VALUE;
    public static final FieldType LONG_VALUE;
    public static final TypeConverter MESSAGE_MAP;
    public static final FieldType BOOL_VALUE;
    public static final TypeConverter ENUM_MAP;
    public static final FieldType BYTES_VALUE;
    public static final TypeConverter LIST_MAP;
    public final int tag;

    static {
        DEFAULT = new FieldType(0);
        // Each converter pairs SourceRecord with one value class.
        FIXED_STRING = new TypeConverter(SourceRecord.class, FixedStringValue.class, new IndexedFunction(10));
        INT_VALUE = new FieldType(1);
        LONG_VALUE = new FieldType(2);
        MESSAGE_MAP = new TypeConverter(SourceRecord.class, MessageValue.class, new IndexedOperation(23));
        BOOL_VALUE = new FieldType(3);
        ENUM_MAP = new TypeConverter(SourceRecord.class, EnumValue.class, new IndexedTransform(13));
        BYTES_VALUE = new FieldType(4);
        LIST_MAP = new TypeConverter(SourceRecord.class, ListValue.class, new IndexedTransform(14));
    }

    public FieldType(int tag) {
        this.tag = tag;
    }
}
