/*
 * Okio sink that is also a WritableByteChannel, exposing its buffer and write methods that return
 * the sink itself so calls can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends okio.Sink, WritableByteChannel {
  okio.Buffer getBuffer();

  BufferedSink F(okio.ByteString byteString);

  BufferedSink write(byte[] source);

  BufferedSink E(int start, int end, byte[] source);

  long writeAll(okio.Source source);

  BufferedSink writeUtf8(String string);

  BufferedSink v(int start, int end, String string);

  BufferedSink writeByte(int b);

  BufferedSink writeShort(int s);

  BufferedSink writeInt(int i);

  BufferedSink writeDecimalLong(long v);

  @Override
  void flush();
}
