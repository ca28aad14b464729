/*
 * Merges consecutive TrueHD samples into chunks of up to 16 before writing them to a TrackSink.
 * queueSample ignores samples until detectSync has seen a sync header; after that, each chunk
 * keeps its first sample's time and flags, sums the sizes, and is written as one metadata entry by
 * flush, either once 16 samples are pending or when flush is called directly.
 */
package unnamed;

public final class TrueHdChunker {
    public final byte[] header = new byte[10];
    public boolean synced;
    public int pending;
    public long startTime;
    public int startFlags;
    public int accumulatedSize;
    public int previousEnd;

    public final void flush(TrackSink trackSink, SampleCryptoInfo cryptoInfo) {
        if (this.pending > 0) {
            trackSink.writeSampleMetadata(this.startTime, this.startFlags, this.accumulatedSize, this.previousEnd, cryptoInfo);
            this.pending = 0;
        }
    }

    public final void queueSample(TrackSink trackSink, long timeUs, int flags, int size, int offset, SampleCryptoInfo cryptoInfo) {
        // Throws IllegalStateException when the previous sample's offset lies beyond this sample's
        // offset plus size.
        com.google.common.base.Preconditions.checkState(this.previousEnd <= size + offset, "TrueHD chunk samples must be contiguous in the sample queue.");
        if (this.synced) {
            int previousCount = this.pending;
            ++this.pending;
            if (previousCount == 0) {
                this.startTime = timeUs;
                this.startFlags = flags;
                this.accumulatedSize = 0;
            }
            this.accumulatedSize += size;
            this.previousEnd = offset;
            // Up to 16 samples are merged into one chunk
            if (this.pending >= 16) {
                this.flush(trackSink, cryptoInfo);
            }
        }
    }

    public final void detectSync(PeekableInput input) {
        if (!this.synced) {
            int sampleCount = 0;
            byte[] byArray = this.header;
            input.peek(0, 10, byArray);
            input.resetPeek();
            if (byArray[4] == (byte) 0xF8 && byArray[5] == (byte) 114 && byArray[6] == (byte) 111) {
                byte marker = byArray[7];
                // Byte 7 passes the mask only as 186 or 187, and 187 moves the 3-bit field from
                // byte 8 to byte 9; since 40 shifted by 0 to 7 is never zero, any match syncs, for
                // example a field value of 1 gives 80.
                if ((marker & 0xFE) == 186) {
                    int index = (marker & 0xFF) == 187 ? 9 : 8;
                    sampleCount = 40 << (byArray[index] >> 4 & 7);
                }
            }
            if (sampleCount != 0) {
                this.synced = true;
                return;
            }
        }
    }
}
