/*
 * Reassembles MPEG-TS PSI sections from transport packet payloads and hands each complete section
 * to the wrapped TsPayloadReader. consume copies bytes into sectionBuffer, first a three-byte
 * header that gives the section length and then the body; one packet may finish one section and
 * start the next. init and seek set waitingForPayloadStart, so data is dropped until a packet with
 * the payload-start flag arrives. The same flag is set again on a stuffing byte or a failed
 * checksum.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class PsiSectionReader implements PayloadReader {
    /**
     * Bytes of the current section copied so far, header included; 0 means the next byte starts a
     * new section.
     */
    public int bytesRead;
    public final TsPayloadReader payloadReader;
    public final ParsableByteArray sectionBuffer;
    public boolean sectionSyntaxIndicator;
    public int sectionLength;
    public boolean waitingForPayloadStart;

    public PsiSectionReader(TsPayloadReader tsPayloadReader) {
        this.payloadReader = tsPayloadReader;
        // Starts at 32 bytes and grows in consume, up to the 4098 bytes the largest section can
        // need.
        this.sectionBuffer = new ParsableByteArray(32);
    }

    @Override // unnamed.PayloadReader
    public final void consume(int i, ParsableByteArray parsableByteArray) {
        int payloadStart;
        // Bit 0 of the flags marks a payload start. Such a payload begins with a pointer byte that
        // gives how many bytes to skip before the first new section.
        boolean z = (i & 1) != 0;
        if (z) {
            int unsignedByte = parsableByteArray.readUnsignedByte();
            payloadStart = parsableByteArray.getPosition() + unsignedByte;
        } else {
            payloadStart = -1;
        }
        if (this.waitingForPayloadStart) {
            if (!z) {
                return;
            }
            this.waitingForPayloadStart = false;
            // Skips the pointer field and the tail of any earlier section, discarding partial
            // state. For example, pointer 5 read at position 0 puts payloadStart at 1 + 5 = 6.
            parsableByteArray.setPosition(payloadStart);
            this.bytesRead = 0;
        }
        while (parsableByteArray.bytesLeft() > 0) {
            int currentBytesRead = this.bytesRead;
            ParsableByteArray sectionData = this.sectionBuffer;
            if (currentBytesRead < 3) {
                if (currentBytesRead == 0) {
                    int firstByte = parsableByteArray.readUnsignedByte();
                    // Only peeks at the first byte; the header copy below reads it again.
                    parsableByteArray.setPosition(parsableByteArray.getPosition() - 1);
                    // A table id of 0xFF is stuffing, so the rest of this payload is ignored until
                    // the next payload start.
                    if (firstByte == 255) {
                        this.waitingForPayloadStart = true;
                        return;
                    }
                }
                // The header may be split across packets. bytesRead carries the partial count into
                // the next call, so the copy resumes at the right offset.
                int headerBytesToRead = Math.min(parsableByteArray.bytesLeft(), 3 - this.bytesRead);
                byte[] headerData = sectionData.getData();
                parsableByteArray.readBytes(headerData, this.bytesRead, headerBytesToRead);
                int headerBytesRead = this.bytesRead + headerBytesToRead;
                this.bytesRead = headerBytesRead;
                if (headerBytesRead == 3) {
                    sectionData.setPosition(0);
                    sectionData.setLimit(3);
                    sectionData.skipBytes(1);
                    int highByte = sectionData.readUnsignedByte();
                    int lowByte = sectionData.readUnsignedByte();
                    // Example header 0x00 0xB0 0x0D: bit 0x80 of 0xB0 sets the syntax flag, and
                    // low nibble 0 with 0x0D gives 13, so totalLength is 16.
                    this.sectionSyntaxIndicator = (highByte & 128) != 0;
                    // 12-bit length field plus the 3 header bytes
                    int totalLength = (((highByte & 15) << 8) | lowByte) + 3;
                    this.sectionLength = totalLength;
                    byte[] currentData = sectionData.getData();
                    if (currentData.length < totalLength) {
                        // Doubling limits how often the buffer is reallocated. 4098 is the 12-bit
                        // maximum of 4095 plus the three header bytes.
                        sectionData.ensureCapacity(Math.min(4098, Math.max(totalLength, currentData.length * 2)));
                    }
                }
            } else {
                // Copies only up to the end of the section, leaving any following bytes in the
                // packet for the next loop pass.
                int bodyBytesToRead = Math.min(parsableByteArray.bytesLeft(), this.sectionLength - this.bytesRead);
                byte[] bodyData = sectionData.getData();
                parsableByteArray.readBytes(bodyData, this.bytesRead, bodyBytesToRead);
                int newBytesRead = this.bytesRead + bodyBytesToRead;
                this.bytesRead = newBytesRead;
                int length = this.sectionLength;
                if (newBytesRead == length) {
                    if (this.sectionSyntaxIndicator) {
                        // A CRC-32 taken over a section that includes its stored checksum yields 0
                        // when the section is intact. Any other value drops the section and waits
                        // for a new start. In the 16-byte example, a passing section is exposed
                        // with limit 12.
                        if (com.google.android.exoplayer2.util.Util.crc32(sectionData.getData(), 0, length, -1) != 0) {
                            this.waitingForPayloadStart = true;
                            return;
                        }
                        // Leave the trailing 4-byte checksum out of the payload
                        sectionData.setLimit(this.sectionLength - 4);
                    } else {
                        sectionData.setLimit(length);
                    }
                    sectionData.setPosition(0);
                    // The reader sees the section from offset 0. Resetting bytesRead lets the loop
                    // parse another section from the same payload.
                    this.payloadReader.consume(sectionData);
                    this.bytesRead = 0;
                }
            }
        }
    }

    @Override // unnamed.PayloadReader
    public final void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, PayloadReaderContext payloadReaderContext) {
        this.payloadReader.init(timestampAdjuster, extractorOutput, payloadReaderContext);
        this.waitingForPayloadStart = true;
    }

    @Override // unnamed.PayloadReader
    public final void seek() {
        this.waitingForPayloadStart = true;
    }
}
