/*
 * Exposes a segmented buffer (kind 0) or a buffered reader over an upstream source (other kinds)
 * as a java.io.InputStream. Kind 0 reads only the bytes it already holds and its close does
 * nothing. Reader kinds refill their buffer from the upstream in 8192-byte chunks when it is
 * empty, and they report a closed reader through StateChecks.illegalState. Single bytes come back
 * unsigned, from 0 to 255, with -1 at end of data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SourceInputStream extends InputStream {
    public final int kind;
    public final BufferedSourceInput source;

    public SourceInputStream(BufferedSourceInput input, int kind) {
        this.kind = kind;
        this.source = input;
    }

    private final void noop() {
    }

    @Override
    public final int available() {
        int min;
        switch (this.kind) {
            case 0:
                // Size is a long, and clamping it to Integer.MAX_VALUE keeps the int cast from
                // wrapping for buffers over 2 GiB.
                min = (int) Math.min(((SegmentedBuffer) this.source).size, 2147483647L);
                return min;
            default:
                SourceReader reader = (SourceReader) this.source;
                if (!reader.closed) {
                    // Counts only the bytes already buffered, without pulling from the upstream
                    // source.
                    min = (int) Math.min(reader.buffer.size, 2147483647L);
                } else {
                    StateChecks.illegalState("closed");
                    min = 0;
                }
                return min;
        }
    }

    @Override
    public final void close() {
        switch (this.kind) {
            // Closing a kind 0 stream leaves its buffer untouched.
            case 0:
                return;
            default:
                ((SourceReader) this.source).close();
                return;
        }
    }

    @Override
    public final int read() {
        int result = -1;
        switch (this.kind) {
            case 0:
                SegmentedBuffer buffer = (SegmentedBuffer) this.source;
                if (buffer.size > 0) {
                    // Masking with 255 turns a signed byte such as -1 into 255, so only end of
                    // data yields -1.
                    result = buffer.readByte() & 255;
                }
                break;
            default:
                SourceReader reader = (SourceReader) this.source;
                SegmentedBuffer readerBuffer = reader.buffer;
                if (!reader.closed) {
                    // A refill happens only when the buffer is empty, and -1 from the upstream
                    // leaves result at -1.
                    if (readerBuffer.size == 0 && reader.source.read(readerBuffer, 8192L) == -1) {
                        break;
                    } else {
                        result = readerBuffer.readByte() & 255;
                        break;
                    }
                } else {
                    StateChecks.illegalState("closed");
                    result = 0;
                    break;
                }
        }
        return result;
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        BufferedSourceInput input = this.source;
        switch (kind) {
            case 0:
                return input + ".inputStream()";
            default:
                return input + ".inputStream()";
        }
    }

    @Override
    public final long transferTo(OutputStream outputStream) throws IOException {
        switch (this.kind) {
            // Only kind 1 streams directly here, while every other kind uses InputStream's default
            // transferTo.
            case 1:
                SourceReader reader = (SourceReader) this.source;
                SegmentedBuffer buffer = reader.buffer;
                long total = 0;
                if (!reader.closed) {
                    // Loops until the buffer is empty and the upstream returns -1, adding each
                    // buffered size to the total before writing it out.
                    while (buffer.size != 0 || reader.source.read(buffer, 8192L) != -1) {
                        long remaining = buffer.size;
                        total += remaining;
                        CloseUtils.checkOffsetAndCount(remaining, 0L, remaining);
                        BufferSegment segment = buffer.head;
                        // Drain the buffered segments into the stream, recycling each emptied one
                        while (remaining > 0) {
                            // Writes at most the unread part of the current segment, from pos up
                            // to limit.
                            int count = (int) Math.min(remaining, segment.limit - segment.pos);
                            outputStream.write(segment.data, segment.pos, count);
                            int pos = segment.pos + count;
                            segment.pos = pos;
                            long written = count;
                            buffer.size -= written;
                            remaining -= written;
                            // A fully consumed segment is unlinked and the next one becomes head
                            // before the old one is recycled.
                            if (pos == segment.limit) {
                                BufferSegment next = segment.pop();
                                buffer.head = next;
                                SegmentRecycler.recycle(segment);
                                segment = next;
                            }
                        }
                    }
                } else {
                    StateChecks.illegalState("closed");
                    total = 0;
                }
                return total;
            default:
                return super.transferTo(outputStream);
        }
    }

    @Override
    public final int read(byte[] sink, int offset, int byteCount) {
        int read;
        switch (this.kind) {
            case 0:
                return ((SegmentedBuffer) this.source).read(sink, offset, byteCount);
            default:
                SourceReader reader = (SourceReader) this.source;
                SegmentedBuffer buffer = reader.buffer;
                if (!reader.closed) {
                    // Offset and count are checked against the sink before any data is pulled.
                    CloseUtils.checkOffsetAndCount(sink.length, offset, byteCount);
                    if (buffer.size != 0 || reader.source.read(buffer, 8192L) != -1) {
                        // Returns only what is buffered after at most one refill, so it can return
                        // fewer than byteCount bytes.
                        read = buffer.read(sink, offset, byteCount);
                    } else {
                        read = -1;
                    }
                    return read;
                }
                StateChecks.illegalState("closed");
                return 0;
        }
    }
}
