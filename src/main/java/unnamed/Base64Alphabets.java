package unnamed;

/**
 * Holds the 64-symbol standard Base64 alphabet as UTF-8 bytes.
 */
public abstract class Base64Alphabets {

    public static final byte[] alphabet;

    static {
        ByteBlockCompanion companion = ByteBlockCompanion.INSTANCE;
        alphabet = ByteBlock.ofUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
        ByteBlock.ofUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
