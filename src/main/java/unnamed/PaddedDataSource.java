/*
 * Passes upstream data through in chunks of sampleSize bytes. Between chunks it reads one length
 * byte and then a block of that byte's value times 16 bytes. The block, with trailing zero bytes
 * trimmed, is written as a metadata sample to writer.metadataOutput. Only read, getUri, i and l
 * are usable, because c and close throw.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class PaddedDataSource implements ys0 {
    public final ys0 upstream;
    public final int sampleSize;
    public final SampleWriter writer;
    public final byte[] buffer;
    public int remaining;

    public PaddedDataSource(ys0 upstream, int sampleSize, SampleWriter writer) {
        com.google.common.base.Preconditions.checkArgument(sampleSize > 0);
        this.upstream = upstream;
        this.sampleSize = sampleSize;
        this.writer = writer;
        this.buffer = new byte[1];
        // Starting at sampleSize means the first sampleSize bytes pass through before any length
        // byte is expected.
        this.remaining = sampleSize;
    }

    @Override
    public void l(tv0 listener) {
        listener.getClass();
        upstream.l(listener);
    }

    @Override
    public long c(at0 dataSpec) { throw new UnsupportedOperationException(); }

    @Override
    public void close() { throw new UnsupportedOperationException(); }

    @Override
    public Map i() { return upstream.i(); }

    @Override
    public Uri getUri() { return upstream.getUri(); }

    @Override
    public int read(byte[] buf, int offset, int length) {
        if (remaining == 0) {
            if (upstream.read(buffer, 0, 1) == -1) {
                return -1;
            }
            // For example, a length byte of 0x03 announces 48 bytes and 0xFF announces 4080. A
            // zero announces no block.
            int paddingSize = (buffer[0] & 0xFF) << 4;
            if (paddingSize != 0) {
                byte[] paddingData = new byte[paddingSize];
                int readOffset = 0;
                int bytesLeft = paddingSize;
                // The loop reads until the whole block arrives. End of stream partway returns -1
                // and drops the partial block, and remaining stays 0, so the next read starts
                // again with a length byte.
                while (bytesLeft > 0) {
                    int bytesRead = upstream.read(paddingData, readOffset, bytesLeft);
                    if (bytesRead == -1) {
                        return -1;
                    }
                    readOffset += bytesRead;
                    bytesLeft -= bytesRead;
                }
                int trimmedSize = paddingSize;
                // Trailing zeros are stripped, so a block of all zeros writes no sample at all.
                while (trimmedSize > 0 && paddingData[trimmedSize - 1] == 0) {
                    trimmedSize--;
                }
                if (trimmedSize > 0) {
                    com.google.android.exoplayer2.util.ParsableByteArray sampleData = new com.google.android.exoplayer2.util.ParsableByteArray(paddingData, trimmedSize);
                    SampleWriter w = writer;
                    // Before the first metadata sample the time is seekTimeUs. After it, the time
                    // is the larger of the owner's largest queued timestamp and seekTimeUs, so
                    // later samples never go back before the seek point.
                    long timeUs = !w.metadataSeen
                            ? w.seekTimeUs
                            : Math.max(w.owner.largestQueuedTimestampUs(true), w.seekTimeUs);
                    int size = sampleData.bytesLeft();
                    xh4 output = w.metadataOutput;
                    output.getClass();
                    output.b(sampleData, size, 0);
                    output.a(timeUs, 1, size, 0, null);
                    w.metadataSeen = true;
                }
            }
            remaining = sampleSize;
        }
        // A read never crosses a chunk boundary. With remaining 30 and length 64, at most 30 bytes
        // come back.
        int toRead = Math.min(remaining, length);
        int bytesRead = upstream.read(buf, offset, toRead);
        // End of stream leaves remaining unchanged.
        if (bytesRead != -1) {
            remaining -= bytesRead;
        }
        return bytesRead;
    }
}
