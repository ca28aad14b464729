/*
 * Immutable pair of a PlaybackChunk payload and a long timestamp, both fixed at construction.
 */
package unnamed;

public final class TimestampedData {
    public final PlaybackChunk payload;
    public final long timestampUs;
    public TimestampedData(long timestampUs, PlaybackChunk payload) {
        this.timestampUs = timestampUs;
        this.payload = payload;
    }
}
