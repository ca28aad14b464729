/*
 * Lookup tables that map protobuf enum constants to small case numbers, so switches over JavaType
 * and the field collection kind can index by ordinal. Each slot is filled in its own try block, so
 * a constant missing at run time (NoSuchFieldError) leaves its slot at zero instead of failing
 * class initialisation.
 */
package unnamed;

public abstract class JavaTypeSwitchMap {
    static final int[] $SwitchMap$com$google$protobuf$JavaType = new int[com.google.protobuf.JavaType.values().length];
    static final int[] $SwitchMap$com$google$protobuf$FieldType$Collection;

    static {
        try {
            $SwitchMap$com$google$protobuf$JavaType[com.google.protobuf.JavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$JavaType[com.google.protobuf.JavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$JavaType[com.google.protobuf.JavaType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Sized by the collection enum's constant count; any ordinal not assigned below keeps 0,
        // which matches none of the cases 1 to 3.
        $SwitchMap$com$google$protobuf$FieldType$Collection = new int[ProtoFieldType.CollectionKind.values().length];
        try {
            $SwitchMap$com$google$protobuf$FieldType$Collection[ProtoFieldType.CollectionKind.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$FieldType$Collection[ProtoFieldType.CollectionKind.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$protobuf$FieldType$Collection[ProtoFieldType.CollectionKind.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
