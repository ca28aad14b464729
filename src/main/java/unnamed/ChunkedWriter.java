/*
 * Holds the shared state for a StreamReader source and a TimestampAdjuster sink: three flags, a
 * byte count that starts at zero, and a 64-byte ParsableBitArray scratch buffer.
 */
package unnamed;

public final class ChunkedWriter
{
    public boolean closed;
    public boolean finished;
    public boolean started;
    public long bytesRead;
    public final StreamReader source;
    public final TimestampAdjuster sink;
    public final com.google.android.exoplayer2.util.ParsableBitArray buffer;
    
    public ChunkedWriter(final StreamReader source, final TimestampAdjuster sink) {
        super();
        this.source = source;
        this.sink = sink;
        this.buffer = new com.google.android.exoplayer2.util.ParsableBitArray(new byte[64], 64);
    }
}
