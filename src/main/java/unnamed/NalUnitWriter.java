/*
 * Appends byte ranges into a growable buffer only while started is set, advancing writeOffset past
 * each copied range.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitWriter {
  public static final byte[] START_CODE = {0, 0, 1};
  public byte[] buffer;
  public boolean started;
  public int unitStartIndex;
  public int unitType;
  public int writeOffset;

  public final void appendBytes(int offset, int limit, byte[] bytes) {
    if (!this.started) {
      return;
    }
    int readLength = limit - offset;
    int capacity = this.buffer.length;
    int requiredCapacity = this.writeOffset + readLength;
    if (capacity < requiredCapacity) {
      // Grows to twice the needed size: capacity 128, offset 120 and 20 new bytes need 140, so the
      // buffer becomes 280.
      this.buffer = Arrays.copyOf(this.buffer, requiredCapacity * 2);
    }
    System.arraycopy(bytes, offset, this.buffer, this.writeOffset, readLength);
    this.writeOffset += readLength;
  }
}
