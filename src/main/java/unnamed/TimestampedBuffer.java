package unnamed;

/**
 * Adds a mutable timestamp; the int is passed unchanged to lu0.
 */
public final class TimestampedBuffer extends lu0 {
    public long timestamp;

    public TimestampedBuffer(int i) {
        super(i);
    }
}
