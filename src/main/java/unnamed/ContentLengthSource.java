/*
 * Reads a content length stored as an 8-byte big-endian long under the "exo_len" header of a
 * HeaderSource, returning -1 when that header is absent.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ContentLengthSource {
  static long getContentLength(ContentLengthSource source) {
    byte[] byArray = (byte[]) ((HeaderSource) source).headers.get("exo_len");
    if (byArray != null) {
      return ByteBuffer.wrap(byArray).getLong();
    }
    return -1L;
  }
}
