package unnamed;

/**
 * Counters start at 0 and flags at false; each instance gets its own two byte readers.
 */
public final class FrameReader extends PayloadReader {
    public int count;
    public boolean eof;
    public boolean closed;
    public int position;
    public final ByteReader headerBuffer = new ByteReader(ByteArrayUtils.INITIAL_DATA);
    public final ByteReader payloadBuffer = new ByteReader(4);

    public FrameReader(TrackOutputTarget output) {
        super(output);
    }
}
