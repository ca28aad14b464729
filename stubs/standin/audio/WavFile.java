package standin.audio;

/*
 * Stand-in support code, not a library the app names: WAV (RIFF/WAVE) reading and writing shared
 * by the stand-ins of io.microshow.aisound.AiSound, com.talreria.amplituda.Amplituda and
 * unnamed.FFmpegRunner. Reads linear PCM (8/16/24/32-bit integer, 32/64-bit float, also in
 * WAVE_FORMAT_EXTENSIBLE) as float frames in [-1, 1]; writes 16-bit PCM.
 */

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class WavFile {

    public static final int FORMAT_PCM = 1;
    public static final int FORMAT_FLOAT = 3;
    private static final int FORMAT_EXTENSIBLE = 0xFFFE;

    private WavFile() {
    }

    /** What the fmt and data chunks say. */
    public static final class Header {
        public int format;
        public int channels;
        public int sampleRate;
        public int bitsPerSample;
        public int blockAlign;
        public long dataOffset;
        public long dataBytes;

        public long frames() {
            return blockAlign <= 0 ? 0 : dataBytes / blockAlign;
        }

        /** Linear PCM this class can read directly. */
        public boolean isReadable() {
            if (channels <= 0 || sampleRate <= 0 || blockAlign < channels * (bitsPerSample / 8)) {
                return false;
            }
            if (format == FORMAT_PCM) {
                return bitsPerSample == 8 || bitsPerSample == 16 || bitsPerSample == 24 || bitsPerSample == 32;
            }
            return format == FORMAT_FLOAT && (bitsPerSample == 32 || bitsPerSample == 64);
        }

        public long durationMs() {
            return sampleRate <= 0 ? 0 : frames() * 1000L / sampleRate;
        }
    }

    /** Parses the header, or returns null when the file is not RIFF/WAVE or lacks fmt/data. */
    public static Header readHeader(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            return readHeader(raf);
        }
    }

    static Header readHeader(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        if (length < 12) {
            return null;
        }
        byte[] b = new byte[40];
        raf.seek(0);
        raf.readFully(b, 0, 12);
        if (!tag(b, 0, "RIFF") || !tag(b, 8, "WAVE")) {
            return null;
        }
        Header header = null;
        long pos = 12;
        while (pos + 8 <= length) {
            raf.seek(pos);
            raf.readFully(b, 0, 8);
            long size = u32(b, 4);
            if (tag(b, 0, "fmt ")) {
                int n = (int) Math.min(size, 40);
                if (n < 16) {
                    return null;
                }
                raf.readFully(b, 0, n);
                header = new Header();
                header.format = u16(b, 0);
                header.channels = u16(b, 2);
                header.sampleRate = (int) u32(b, 4);
                header.blockAlign = u16(b, 12);
                header.bitsPerSample = u16(b, 14);
                if (header.format == FORMAT_EXTENSIBLE && n >= 26) {
                    // The sub-format GUID starts with the plain format code.
                    header.format = u16(b, 24);
                }
                if (header.blockAlign == 0) {
                    header.blockAlign = header.channels * ((header.bitsPerSample + 7) / 8);
                }
            } else if (tag(b, 0, "data")) {
                if (header == null) {
                    return null;
                }
                header.dataOffset = pos + 8;
                long available = length - header.dataOffset;
                // Recorders that were cut off leave 0 or -1 here; the bytes in the file decide then.
                header.dataBytes = size == 0 || size == 0xFFFFFFFFL || size > available ? available : size;
                return header;
            }
            pos += 8 + size + (size & 1);
        }
        return null;
    }

    private static boolean tag(byte[] b, int off, String s) {
        for (int i = 0; i < 4; i++) {
            if (b[off + i] != (byte) s.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static int u16(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8);
    }

    private static long u32(byte[] b, int off) {
        return (b[off] & 0xFFL) | ((b[off + 1] & 0xFFL) << 8) | ((b[off + 2] & 0xFFL) << 16) | ((b[off + 3] & 0xFFL) << 24);
    }

    /** Streams the samples of a readable WAV as interleaved floats, with frame-exact seeking. */
    public static final class Reader implements Closeable {
        public final Header header;
        private final RandomAccessFile raf;
        private final File deleteOnClose;
        private final byte[] bytes;
        private long frame;

        public Reader(File file, Header header, File deleteOnClose) throws IOException {
            if (header == null || !header.isReadable()) {
                throw new IOException("Not a linear PCM WAV file: " + file);
            }
            this.header = header;
            this.raf = new RandomAccessFile(file, "r");
            this.deleteOnClose = deleteOnClose;
            this.bytes = new byte[Math.max(1, 65536 / header.blockAlign) * header.blockAlign];
            seek(0);
        }

        public int channels() {
            return header.channels;
        }

        public int sampleRate() {
            return header.sampleRate;
        }

        public long frames() {
            return header.frames();
        }

        public long position() {
            return frame;
        }

        public void seek(long target) throws IOException {
            frame = Math.max(0, Math.min(target, frames()));
            raf.seek(header.dataOffset + frame * header.blockAlign);
        }

        /** Reads up to maxFrames frames into dst (channels() floats a frame); returns frames read, 0 at the end. */
        public int read(float[] dst, int dstFrameOffset, int maxFrames) throws IOException {
            int channels = header.channels;
            int align = header.blockAlign;
            int bytesPerSample = header.bitsPerSample / 8;
            int total = (int) Math.min(maxFrames, frames() - frame);
            int done = 0;
            while (done < total) {
                int chunk = Math.min(total - done, bytes.length / align);
                raf.readFully(bytes, 0, chunk * align);
                for (int f = 0; f < chunk; f++) {
                    int base = f * align;
                    int out = (dstFrameOffset + done + f) * channels;
                    for (int c = 0; c < channels; c++) {
                        dst[out + c] = sample(bytes, base + c * bytesPerSample);
                    }
                }
                done += chunk;
            }
            frame += done;
            return done;
        }

        private float sample(byte[] b, int p) {
            switch (header.bitsPerSample) {
                case 8:
                    return ((b[p] & 0xFF) - 128) / 128f;
                case 16:
                    return (short) ((b[p] & 0xFF) | (b[p + 1] << 8)) / 32768f;
                case 24:
                    return ((b[p] & 0xFF) | ((b[p + 1] & 0xFF) << 8) | (b[p + 2] << 16)) / 8388608f;
                case 32:
                    int bits = (b[p] & 0xFF) | ((b[p + 1] & 0xFF) << 8) | ((b[p + 2] & 0xFF) << 16) | (b[p + 3] << 24);
                    return header.format == FORMAT_FLOAT ? Float.intBitsToFloat(bits) : bits / 2147483648f;
                default:
                    long lo = (b[p] & 0xFFL) | ((b[p + 1] & 0xFFL) << 8) | ((b[p + 2] & 0xFFL) << 16) | ((b[p + 3] & 0xFFL) << 24);
                    long hi = (b[p + 4] & 0xFFL) | ((b[p + 5] & 0xFFL) << 8) | ((b[p + 6] & 0xFFL) << 16) | ((b[p + 7] & 0xFFL) << 24);
                    return (float) Double.longBitsToDouble(lo | (hi << 32));
            }
        }

        @Override
        public void close() throws IOException {
            try {
                raf.close();
            } finally {
                if (deleteOnClose != null) {
                    //noinspection ResultOfMethodCallIgnored
                    deleteOnClose.delete();
                }
            }
        }
    }

    /** Writes a 16-bit PCM WAV; the sizes in the header are filled in by close(). */
    public static final class Writer implements Closeable {
        public final int sampleRate;
        public final int channels;
        private final RandomAccessFile raf;
        private byte[] bytes = new byte[8192];
        private long dataBytes;

        public Writer(File file, int sampleRate, int channels) throws IOException {
            if (sampleRate <= 0 || channels <= 0) {
                throw new IOException("Bad output format: " + sampleRate + " Hz, " + channels + " channels");
            }
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.raf = new RandomAccessFile(file, "rw");
            raf.setLength(0);
            raf.write(header(0));
        }

        private byte[] header(long data) {
            byte[] h = new byte[44];
            put(h, 0, "RIFF");
            le32(h, 4, 36 + data);
            put(h, 8, "WAVE");
            put(h, 12, "fmt ");
            le32(h, 16, 16);
            le16(h, 20, FORMAT_PCM);
            le16(h, 22, channels);
            le32(h, 24, sampleRate);
            le32(h, 28, (long) sampleRate * channels * 2);
            le16(h, 32, channels * 2);
            le16(h, 34, 16);
            put(h, 36, "data");
            le32(h, 40, data);
            return h;
        }

        /** Writes frames of interleaved floats (channels floats a frame), clipped to 16 bits. */
        public void write(float[] src, int srcFrameOffset, int frames) throws IOException {
            int n = frames * channels;
            if (bytes.length < n * 2) {
                bytes = new byte[n * 2];
            }
            int base = srcFrameOffset * channels;
            for (int i = 0; i < n; i++) {
                short s = toPcm16(src[base + i]);
                bytes[2 * i] = (byte) s;
                bytes[2 * i + 1] = (byte) (s >> 8);
            }
            raf.write(bytes, 0, n * 2);
            dataBytes += n * 2L;
        }

        /** Writes little-endian 16-bit samples as they are. */
        public void writePcm16(byte[] src, int off, int len) throws IOException {
            raf.write(src, off, len);
            dataBytes += len;
        }

        public long dataBytes() {
            return dataBytes;
        }

        @Override
        public void close() throws IOException {
            try {
                raf.seek(0);
                raf.write(header(Math.min(dataBytes, 0xFFFFFFFFL - 36)));
            } finally {
                raf.close();
            }
        }

        private static void put(byte[] b, int off, String s) {
            for (int i = 0; i < 4; i++) {
                b[off + i] = (byte) s.charAt(i);
            }
        }

        private static void le16(byte[] b, int off, int v) {
            b[off] = (byte) v;
            b[off + 1] = (byte) (v >> 8);
        }

        private static void le32(byte[] b, int off, long v) {
            b[off] = (byte) v;
            b[off + 1] = (byte) (v >> 8);
            b[off + 2] = (byte) (v >> 16);
            b[off + 3] = (byte) (v >> 24);
        }
    }

    public static short toPcm16(float v) {
        float s = v * 32767f;
        if (s >= 32767f) {
            return Short.MAX_VALUE;
        }
        if (s <= -32768f) {
            return Short.MIN_VALUE;
        }
        return (short) Math.round(s);
    }
}
