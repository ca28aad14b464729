/*
 * Holds two separate sets of constants: five FieldType instances whose tag runs from 0 to 4, and
 * four Tink PrimitiveConstructor objects. Each constructor turns a LegacyProtoKey into a full
 * Aead, DeterministicAead, Mac or StreamingAead through the matching LegacyFull create factory.
 * The static initializer builds them interleaved, but none depends on another.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.StreamingAead;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.daead.internal.LegacyFullDeterministicAead;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.internal.LegacyFullMac;
import com.google.crypto.tink.streamingaead.internal.LegacyFullStreamingAead;

public final class FieldType {

    public static final FieldType DEFAULT;
    public static final PrimitiveConstructor<LegacyProtoKey, Aead> FIXED_STRING;
    public static final FieldType INT_VALUE;
    public static final FieldType LONG_VALUE;
    public static final PrimitiveConstructor<LegacyProtoKey, DeterministicAead> MESSAGE_MAP;
    public static final FieldType BOOL_VALUE;
    public static final PrimitiveConstructor<LegacyProtoKey, Mac> ENUM_MAP;
    public static final FieldType BYTES_VALUE;
    public static final PrimitiveConstructor<LegacyProtoKey, StreamingAead> LIST_MAP;
    /**
     * Set only by the constructor; the shared constants use 0, 1, 2, 3 and 4, one each.
     */
    public final int tag;

    static {
        DEFAULT = new FieldType(0);
        // The arguments are the factory, the key class it accepts and the primitive class it
        // yields, so the factory must take a LegacyProtoKey and return an Aead.
        FIXED_STRING = PrimitiveConstructor.create(LegacyFullAead::create, LegacyProtoKey.class, Aead.class);
        INT_VALUE = new FieldType(1);
        LONG_VALUE = new FieldType(2);
        MESSAGE_MAP = PrimitiveConstructor.create(LegacyFullDeterministicAead::create, LegacyProtoKey.class, DeterministicAead.class);
        BOOL_VALUE = new FieldType(3);
        ENUM_MAP = PrimitiveConstructor.create(LegacyFullMac::create, LegacyProtoKey.class, Mac.class);
        BYTES_VALUE = new FieldType(4);
        LIST_MAP = PrimitiveConstructor.create(LegacyFullStreamingAead::create, LegacyProtoKey.class, StreamingAead.class);
    }

    public FieldType(int tag) {
        this.tag = tag;
    }
}
