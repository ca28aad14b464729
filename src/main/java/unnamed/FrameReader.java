/*
 * Holds mutable reader state for a tag reader that writes into an ExoPlayer TrackOutput: a count,
 * a position, end and closed flags, and two scratch buffers. The header buffer is built over
 * NalUnitUtil.NAL_START_CODE, and the payload buffer has 4 bytes.
 */
package unnamed;

public final class FrameReader extends TagReaderBase {
    public int count;
    public boolean eof;
    public boolean closed;
    public int position;
    public final com.google.android.exoplayer2.util.ParsableByteArray headerBuffer = new com.google.android.exoplayer2.util.ParsableByteArray(com.google.android.exoplayer2.util.NalUnitUtil.NAL_START_CODE);
    public final com.google.android.exoplayer2.util.ParsableByteArray payloadBuffer = new com.google.android.exoplayer2.util.ParsableByteArray(4);

    public FrameReader(com.google.android.exoplayer2.extractor.TrackOutput output) {
        super(output);
    }
}
