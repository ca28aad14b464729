/*
 * Wraps a private copy of a byte array and gives it content-based equals and hashCode; toByteArray
 * returns a fresh copy each call, and toString prints the bytes as lowercase hex inside
 * Bytes(...).
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayWrapper {
  
  public final byte[] bytes;

  /**
   * Copies the first length bytes; a length above data.length makes System.arraycopy throw, and a
   * negative one fails at the allocation.
   */
  public ByteArrayWrapper(byte[] data, int length) {
    this.bytes = new byte[length];
    System.arraycopy(data, 0, this.bytes, 0, length);
  }

  public static ByteArrayWrapper of(byte[] data) {
    if (data == null) {
      ErrorReporter.reportNull("data must be non-null");
      return null;
    } else {
      // The min expression always reduces to data.length, so the whole array is copied.
      return new ByteArrayWrapper(data, Math.min(data.length > data.length ? data.length : data.length, data.length));
    }
  }
  
  public final byte[] toByteArray() {
    byte[] result = new byte[bytes.length];
    System.arraycopy(bytes, 0, result, 0, bytes.length);
    return result;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof ByteArrayWrapper)) {
      return false;
    }
    return Arrays.equals(((ByteArrayWrapper) obj).bytes, this.bytes);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(this.bytes);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Bytes(");
    StringBuilder stringBuilder = new StringBuilder(this.bytes.length * 2);
    for (byte b : this.bytes) {
      // High nibble, then low nibble: byte -1 gives (255 & 240) / 16 = 15 and 255 & 15 = 15, so it
      // prints as ff.
      stringBuilder.append("0123456789abcdef".charAt((b & 240) / 16));
      stringBuilder.append("0123456789abcdef".charAt(b & 15));
    }
    sb.append(stringBuilder.toString()).append(")");
    return sb.toString();
  }
}
