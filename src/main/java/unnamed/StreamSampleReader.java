/*
 * A sample sink that keeps nothing. It ignores metadata and format, skips sample data already held
 * in memory, and reads stream data into a reusable scratch buffer that it then drops, returning
 * the number of bytes read.
 */
package unnamed;

public final class StreamSampleReader implements SampleSink {

    /**
     * A 4096-byte scratch buffer, reused on every read, whose contents are never used.
     */
    public final byte[] buffer = new byte[4096];

    @Override
    public final void sampleMetadata(long timestamp, int flags, int size, int offset, com.google.android.exoplayer2.extractor.TrackOutput.CryptoData encryptionData) {}

    @Override
    public final void format(TrackFormat trackFormat) {}

    @Override
    public final void sampleData(com.google.android.exoplayer2.util.ParsableByteArray bytes, int length, int part) {
        bytes.skipBytes(length);
    }

    @Override
    public final int readSampleData(ByteSource source, int length, boolean allowEndOfInput) {
        byte[] bArr = this.buffer;
        // Reads at most 4096 bytes per call. For example, a request for 10000 bytes consumes at
        // most 4096, so the caller has to loop until it has discarded them all.
        int read = source.read(bArr, 0, Math.min(bArr.length, length));
        if (read != -1) {
            return read;
        }
        // At the end of input, -1 is returned only when the caller allows it. Otherwise
        // Logger2.onUnexpectedEnd is called and 0 is returned.
        if (allowEndOfInput) {
            return -1;
        }
        Logger2.onUnexpectedEnd();
        return 0;
    }
}
