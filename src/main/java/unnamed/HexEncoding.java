/*
 * Encodes and decodes base 16 with a 16-character alphabet. The constructor precomputes a 512-slot
 * table: slot i holds the character for byte i's high nibble and slot i|0x100 holds its low
 * nibble, so encoding a byte takes two lookups. For byte 0xAB (171), slot 171 holds chars[10] and
 * slot 427 holds chars[11].
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.IOException;

public final class HexEncoding extends nz {
    public final char[] encoded;

    public HexEncoding(kz alphabet) {
        super(alphabet, null);
        this.encoded = new char[512];
        char[] chars = alphabet.b;
        Preconditions.checkArgument(chars.length == 16);
        int i = 0;
        while (i < 256) {
            this.encoded[i] = chars[i >>> 4];
            this.encoded[i | 0x100] = chars[i & 0xF];
            i++;
        }
    }

    @Override
    public final int b(byte[] target, CharSequence chars) throws DecodingException {
        // Each byte needs two characters, so an odd length such as 5 throws. target must have room
        // for length/2 bytes.
        if (chars.length() % 2 == 1) {
            throw new DecodingException("Invalid input length " + chars.length());
        }
        int written = 0;
        for (int i = 0; i < chars.length(); i += 2) {
            target[written++] = (byte) ((d.a(chars.charAt(i)) << 4) | d.a(chars.charAt(i + 1)));
        }
        return written;
    }

    @Override
    public final void d(StringBuilder sb, byte[] bytes, int length) throws IOException {
        // Only the first length bytes are encoded, and length must lie within bytes.
        Preconditions.checkPositionIndexes(0, length, bytes.length);
        for (int i = 0; i < length; i++) {
            int idx = bytes[i] & 0xFF;
            ((Appendable) sb).append(encoded[idx]);
            ((Appendable) sb).append(encoded[idx | 0x100]);
        }
    }

    @Override
    public final oz h(kz alphabet, Character padChar) {
        return new HexEncoding(alphabet);
    }
}
