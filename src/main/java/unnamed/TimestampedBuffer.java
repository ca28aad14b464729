/*
 * Decoder input buffer with an extra timestamp field, sized by the given capacity argument.
 */
package unnamed;

public final class TimestampedBuffer extends com.google.android.exoplayer2.decoder.DecoderInputBuffer {
    public long timestamp;

    public TimestampedBuffer(int i) {
        super(i);
    }
}
