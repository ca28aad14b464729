package unnamed;

import kotlinx.serialization.SerializationException;

/**
 * Both serialize and deserialize always throw, because kotlin.Nothing has no values. Only the
 * descriptor is usable.
 */
public final class NothingSerializer implements fc2 {
    public static final NothingSerializer INSTANCE = new NothingSerializer();
    public static final l53 descriptor = l53.a;

    @Override
    public Object deserialize(iu0 decoder) {
        throw new SerializationException("'kotlin.Nothing' does not have instances");
    }

    @Override
    public tz3 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(t91 encoder, Object value) {
        throw new SerializationException("'kotlin.Nothing' cannot be serialized");
    }
}
