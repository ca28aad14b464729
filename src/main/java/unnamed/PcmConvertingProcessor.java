/*
 * Converts several PCM input encodings to encoding 2, two bytes per sample, for media3's audio
 * processor chain. onConfigure returns NOT_SET for encoding 2, which leaves the processor
 * inactive. For the other accepted encodings it returns a format with the same rate and channel
 * count but encoding 2. queueInput then sizes the output from the input byte count and copies, or
 * computes, two output bytes for each input sample.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.audio.BaseAudioProcessor;

import java.nio.ByteBuffer;

public final class PcmConvertingProcessor extends BaseAudioProcessor {
    @Override
    public final AudioFormat onConfigure(AudioFormat format) throws UnhandledAudioFormatException {
        int i = format.encoding;
        switch (i) {
            case 2:
                return AudioFormat.NOT_SET;
            case 3:
            case 4:
            case 21:
            case 22:
            case 268435456:
            case 1342177280:
            case 1610612736:
                return new AudioFormat(format.sampleRate, format.channelCount, 2);
            default:
                // Any other encoding is rejected at configure time with the offending format
                // attached.
                throw new UnhandledAudioFormatException(format);
        }
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // i starts as the input byte count and becomes the output byte count. For example, 12
        // bytes of 3-byte samples give (12/3)*2 = 8 output bytes.
        int i = limit - position;
        int i2 = this.inputAudioFormat.encoding;
        switch (i2) {
            case 3:
                // Each one-byte input sample becomes two output bytes.
                i *= 2;
                break;
            case 4:
                i /= 2;
                break;
            case 21:
                i = (i / 3) * 2;
                break;
            case 22:
                i /= 2;
                break;
            case 268435456:
                // Two bytes in and two out; only the byte order changes.
                break;
            case 1342177280:
                i = (i / 3) * 2;
                break;
            case 1610612736:
                i /= 2;
                break;
            default:
                ErrorReporter.reportIllegalState();
                return;
        }
        ByteBuffer k = replaceOutputBuffer(i);
        int i4 = this.inputAudioFormat.encoding;
        // Keeps bytes 2 and 3 of each 4-byte sample, in that order.
        if (i4 == 22) {
            while (position < limit) {
                k.put(byteBuffer.get(position + 2));
                k.put(byteBuffer.get(position + 3));
                position += 4;
            }
        } else if (i4 == 268435456) {
            // Swaps each byte pair: byte 1 is written before byte 0.
            while (position < limit) {
                k.put(byteBuffer.get(position + 1));
                k.put(byteBuffer.get(position));
                position += 2;
            }
        } else if (i4 == 1342177280) {
            // Of each 3-byte sample only bytes 1 and 0 are written, in that order; byte 2 is
            // dropped.
            while (position < limit) {
                k.put(byteBuffer.get(position + 1));
                k.put(byteBuffer.get(position));
                position += 3;
            }
        } else if (i4 == 1610612736) {
            // Writes bytes 1 then 0 of each 4-byte sample and drops bytes 2 and 3.
            while (position < limit) {
                k.put(byteBuffer.get(position + 1));
                k.put(byteBuffer.get(position));
                position += 4;
            }
        } else {
            switch (i4) {
                case 3:
                    while (position < limit) {
                        k.put((byte) 0);
                        // Reads the byte as unsigned (0 to 255) and subtracts 128, then writes it
                        // as the high byte after a zero low byte. For example, 200 gives 72, so
                        // the output sample is 72*256.
                        k.put((byte) ((byteBuffer.get(position) & 255) - 128));
                        position++;
                    }
                    break;
                case 4:
                    while (position < limit) {
                        // Clamps the float to [-1, 1] and scales it by 32767, so 0.5 becomes 16383
                        // after truncation; the low byte is written first.
                        short g = (short) (int) (androidx.media3.common.util.Util.constrainValue(byteBuffer.getFloat(position), -1.0f, 1.0f) * 32767.0f);
                        k.put((byte) (g & 255));
                        k.put((byte) ((g >> 8) & 255));
                        position += 4;
                    }
                    break;
                case 21:
                    while (position < limit) {
                        // Keeps bytes 1 and 2 of each 3-byte sample and drops byte 0.
                        k.put(byteBuffer.get(position + 1));
                        k.put(byteBuffer.get(position + 2));
                        position += 3;
                    }
                    break;
                default:
                    ErrorReporter.reportIllegalState();
                    return;
            }
        }
        // Marks all input as consumed, then flips the output so it is read from its start.
        byteBuffer.position(byteBuffer.limit());
        k.flip();
    }
}
