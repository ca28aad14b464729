/*
 * Serializer for Kotlin's Nothing type, which has no values. It reuses the library's Nothing
 * descriptor, and both encoding and decoding always throw SerializationException.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class NothingSerializer implements kotlinx.serialization.KSerializer {
    /**
     * The serializer keeps no state, so one shared instance serves every caller.
     */
    public static final NothingSerializer INSTANCE = new NothingSerializer();
    public static final kotlinx.serialization.descriptors.SerialDescriptor descriptor = kotlinx.serialization.internal.NothingSerialDescriptor.INSTANCE;

    @Override
    public Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        throw new SerializationException("'kotlin.Nothing' does not have instances");
    }

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        throw new SerializationException("'kotlin.Nothing' cannot be serialized");
    }
}
