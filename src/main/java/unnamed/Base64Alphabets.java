/*
 * Holds the UTF-8 bytes of the standard Base64 alphabet, where the byte at index i is the
 * character for the 6-bit value i.
 */
package unnamed;

import okio.ByteString;

public abstract class Base64Alphabets {

    public static final byte[] alphabet;

    static {
        ByteString.Companion companion = ByteString.Companion;
        alphabet = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
