/*
 * Writes auxiliary data for the current EncodedBlock to a BufferOutput: a one-byte prefix, the
 * block payload and, when flagged, a table of run entries. PacketState supplies the block
 * override, run buffer, flags array and run lengths. position, runIndex and offset are advanced by
 * hasMoreRuns. The constructor sets the output format from the source header and then calls reset,
 * which clears both sets of counters.
 */
package unnamed;

public final class PacketEncoder {
    public EncodingContext context;
    public final PacketState state;
    public final BufferOutput output;
    public StreamSource source;
    public final ByteArrayCursor headerBuffer;
    public final ByteArrayCursor prefixBuffer;
    public final ByteArrayCursor payloadBuffer;
    public int runLength;
    public int runIndex;
    public int position;
    public int offset;
    public boolean active;

    public PacketEncoder(BufferOutput bufferOutput, StreamSource streamSource, EncodingContext context) {
        this.output = bufferOutput;
        this.source = streamSource;
        this.context = context;
        this.state = new PacketState();
        this.headerBuffer = new ByteArrayCursor();
        this.prefixBuffer = new ByteArrayCursor(1);
        this.payloadBuffer = new ByteArrayCursor();
        this.source = streamSource;
        this.context = context;
        bufferOutput.setFormat(streamSource.header.format);
        this.reset();
    }

    public final void reset() {
        this.state.count = 0;
        this.state.lossScore = 0L;
        this.state.full = false;
        this.state.populated = false;
        this.state.firstByteSet = false;
        this.state.block = null;

        this.position = 0;
        this.runIndex = 0;
        this.runLength = 0;
        this.offset = 0;
        this.active = false;
    }

    public final EncodedBlock currentBlock() {
        if (!this.active) {
            return null;
        }
        PacketState state = this.state;
        int apiLevel = com.google.android.exoplayer2.util.Util.SDK_INT;
        int index = state.context.index;
        // A block set on the state takes precedence over the header's block at the context index;
        // either one is returned only when marked ready, otherwise null is returned, as it is when
        // inactive.
        EncodedBlock cachedBlock = state.block != null ? state.block : this.source.header.blocks[index];
        if (cachedBlock != null && cachedBlock.ready) {
            return cachedBlock;
        }
        return null;
    }

    public final int writeBlock(int runDelta, int skip) {
        EncodedBlock block = this.currentBlock();
        if (block == null) {
            return 0;
        }
        int size = block.flags;
        ByteArrayCursor payload;
        // A non-zero flags value is used as the size of a payload read from the state's run
        // buffer; zero means the block's own data array is written whole.
        if (size != 0) {
            payload = this.state.runBuffer;
        } else {
            byte[] data = block.data;
            int apiLevel = com.google.android.exoplayer2.util.Util.SDK_INT;
            payload = this.payloadBuffer;
            payload.wrap(data.length, data);
            size = data.length;
        }
        boolean identified = this.state.populated && this.state.sampleFlags[this.position];
        boolean mode = identified || skip != 0;
        int marker = mode ? 0x80 : 0x00;
        // size shares this byte with the 0x80 bit, so the two stay apart only for sizes under 128.
        this.prefixBuffer.data[0] = (byte) (marker | size);
        this.prefixBuffer.setPosition(0);

        this.output.write(this.prefixBuffer, 1, 1);
        this.output.write(payload, size, 1);
        if (!mode) {
            return size + 1;
        }
        ByteArrayCursor header = this.headerBuffer;
        if (!identified) {
            // One entry: a count of 1, then skip and runDelta in big-endian order.
            header.reset(8);
            byte[] bytes = this.headerBuffer.data;
            bytes[0] = 0;
            bytes[1] = 1;
            bytes[2] = 0;
            bytes[3] = ((byte)(skip & 0xFF));
            bytes[4] = ((byte)(runDelta >>> 24 & 0xFF));
            bytes[5] = ((byte)(runDelta >>> 16 & 0xFF));
            bytes[6] = ((byte)(runDelta >>> 8 & 0xFF));
            bytes[7] = ((byte)(runDelta & 0xFF));
            this.output.write(this.headerBuffer, 8, 1);
            return size + 1 + 8;
        }

        ByteArrayCursor runBuffer = this.state.runBuffer;
        // The count is read and then stepped back over, so the copy below starts at the count
        // itself; for example, two entries give a length of 2 * 6 + 2 = 14 bytes.
        int runCount = runBuffer.readUnsignedShort();
        runBuffer.skip(-2);
        int length = runCount * 6 + 2;
        if (skip != 0) {
            header.reset(length);
            byte[] bytes = this.headerBuffer.data;
            runBuffer.readBytes(0, length, bytes);
            // skip is added to the big-endian 16-bit value in bytes 2 and 3 of the copy, which
            // leaves the shared run buffer unchanged; the sum is kept modulo 65536.
            int stored = (bytes[2] & 0xFF) << 8 | bytes[3] & 0xFF;
            int adjusted = stored + skip;
            bytes[2] = ((byte)(adjusted >>> 8 & 0xFF));
            bytes[3] = ((byte)(adjusted & 0xFF));
        }
        else {
            header = runBuffer;
        }
        this.output.write(header, length, 1);
        return size + 1 + length;
    }

    /**
     * position advances on every call. When active, offset counts through the current run, and
     * reaching the run's length moves to the next run and returns false: with a run of 3, calls
     * return true, true, then false.
     */
    public final boolean hasMoreRuns() {
        ++this.position;
        if (!this.active) {
            return false;
        }
        ++this.offset;
        int runSize = this.state.runs[this.runIndex];
        if (this.offset == runSize) {
            ++this.runIndex;
            this.offset = 0;
            return false;
        }
        return true;
    }
}
