/*
 * Holds a whole audio file as interleaved 16-bit samples, plus a loudness value for each frame.
 * create tries the RIFF/WAVE reader first and falls back to MediaCodec decoding. Both fill
 * sampleRate, channels, numSamples and samples, and computeGains then derives numFrames and
 * frameGains for the waveform. The loading activity's isLoading flag is polled during decoding and
 * checked again before the gains, so a cancel abandons the work. writeWavFile later writes a time
 * span of the same buffer, or everything except it, as a WAV file.
 */
package com.galtanex.recordaudio.trimmer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import unnamed.ResultSaveCallback;

/**
 * The trim editor's sound: the whole file decoded to 16-bit PCM in memory, with one gain per frame
 * of SAMPLES_PER_FRAME samples for the waveform. A PCM WAV is read as it is; any other file is
 * decoded with MediaExtractor/MediaCodec. writeWavFile writes a span of it (in frames) as a WAV.
 */
public final class SoundFile {
    /**
     * Example: at 44100 Hz, one gain covers about 23 ms of sound.
     */
    public static final int SAMPLES_PER_FRAME = 1024;

    public int sampleRate;
    public int channels;
    /**
     * Counts sample frames, one short per channel each, not shorts: the buffer holds numSamples *
     * channels values.
     */
    public int numSamples;
    /**
     * Interleaved by channel. The byte order follows the source, so either way the shorts read
     * back as the right values.
     */
    public ShortBuffer samples;
    public int numFrames;
    public int[] frameGains;

    private SoundFile() {
    }

    /**
     * Reads path; gives up (returning null) as soon as the loading activity is no longer loading,
     * which the loading dialog's cancel sets.
     */
    public static SoundFile create(String path, RingdroidEditActivity activity) throws IOException {
        File file = new File(path);
        // A missing file fails early instead of reaching the reader or the decoder.
        if (!file.exists()) throw new java.io.FileNotFoundException(path);
        SoundFile soundFile = new SoundFile();
        // readWav returns false for non-WAV files and for WAVs other than 16-bit PCM; both go to
        // decode.
        if (!soundFile.readWav(file)) {
            soundFile.decode(file, activity);
        }
        // After a cancel, no gains are computed and the caller gets null.
        if (!activity.isLoading) return null;
        soundFile.computeGains();
        return soundFile;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /** Reads a RIFF/WAVE file with 16-bit PCM samples; false when the file is not one. */
    private boolean readWav(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // A file shorter than 12 bytes cannot hold the RIFF/WAVE header.
            if (in.length() < 12) return false;
            byte[] head = new byte[12];
            in.readFully(head);
            if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
                return false;
            }
            int format = 0;
            int bits = 0;
            byte[] chunk = new byte[8];
            // Walks the chunks, each of which starts with an 8-byte id and size header.
            while (in.getFilePointer() + 8 <= in.length()) {
                in.readFully(chunk);
                String id = new String(chunk, 0, 4, "US-ASCII");
                // The mask reads the size as unsigned 32-bit, so sizes above 2 GiB stay positive.
                long size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
                long body = in.getFilePointer();
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[16];
                    // Only the first 16 bytes of fmt are read; the seek at the end of the loop
                    // skips any longer remainder, such as the extensible format's extra fields.
                    in.readFully(fmt);
                    ByteBuffer b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    format = b.getShort() & 0xFFFF;
                    channels = b.getShort();
                    sampleRate = b.getInt();
                    // Skips byte rate and block align.
                    b.getInt();
                    b.getShort();
                    bits = b.getShort();
                } else if (id.equals("data")) {
                    // Accepts the PCM tag 1 or the extensible tag 0xFFFE, with 16 bits only. A
                    // data chunk before fmt leaves format at 0, so the file goes to decoding.
                    if ((format != 1 && format != 0xFFFE) || bits != 16 || channels <= 0 || sampleRate <= 0) return false;
                    // The length is clamped to what the file really holds after the chunk header,
                    // in case the file is truncated.
                    int length = (int) Math.min(size, in.length() - body);
                    // Trims to whole frames: 1001 bytes of stereo becomes 1000 bytes, which is 250
                    // frames.
                    byte[] data = new byte[length - length % (2 * channels)];
                    in.readFully(data);
                    samples = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                    numSamples = data.length / (2 * channels);
                    return true;
                }
                // Chunks are padded to an even length, so a size of 5 skips 6 bytes.
                in.seek(body + size + (size & 1));
            }
        }
        return false;
    }

    /** Decodes the first audio track of file to 16-bit PCM. */
    private void decode(File file, RingdroidEditActivity activity) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(file.getPath());
            MediaFormat format = null;
            // Only the first audio track is decoded.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = f;
                    break;
                }
            }
            if (format == null) throw new IOException("No audio track in " + file);
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            java.io.ByteArrayOutputStream pcm = new java.io.ByteArrayOutputStream();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            // Runs until the decoder signals end of stream or the load is cancelled; create
            // discards partial data after a cancel.
            while (!outputDone && activity.isLoading) {
                if (!inputDone) {
                    // A timeout of 10000 µs keeps the loop checking isLoading instead of blocking.
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(inIndex), 0);
                        // A negative size means the extractor has no more data. End of stream is
                        // queued, but output keeps draining until the decoder flags its last
                        // buffer.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                // The decoder's output format can differ from the container's, and these values
                // decide how the bytes are split into samples.
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                } else if (outIndex >= 0) {
                    byte[] chunk = new byte[info.size];
                    ByteBuffer out = codec.getOutputBuffer(outIndex);
                    // info.size bytes are copied from info.offset before the buffer goes back to
                    // the codec.
                    out.position(info.offset);
                    out.get(chunk);
                    pcm.write(chunk);
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) outputDone = true;
                }
            }
            byte[] data = pcm.toByteArray();
            // Native order, because the decoder writes PCM in the platform's byte order.
            samples = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder()).asShortBuffer();
            numSamples = data.length / (2 * channels);
        } finally {
            // The codec and extractor are released even after an error or a cancel. A failing stop
            // is ignored so that release still runs.
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception ignored) {
                }
                codec.release();
            }
            extractor.release();
        }
    }

    /** One gain per frame: the root mean square of the frame's samples, channels averaged. */
    private void computeGains() {
        // Rounds up: 2500 samples give 3 frames, and the last one holds 452 samples.
        numFrames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[numFrames];
        for (int f = 0; f < numFrames; f++) {
            int from = f * SAMPLES_PER_FRAME;
            int to = Math.min(numSamples, from + SAMPLES_PER_FRAME);
            double sum = 0;
            for (int s = from; s < to; s++) {
                int value = 0;
                for (int c = 0; c < channels; c++) value += samples.get(s * channels + c);
                // The channels are averaged before squaring, so stereo values 1000 and 3000 count
                // as 2000.
                value /= channels;
                sum += (double) value * value;
            }
            // Root mean square of the frame; max(1, …) guards against dividing by zero.
            frameGains[f] = (int) Math.sqrt(sum / Math.max(1, to - from));
        }
    }

    /**
     * Writes the samples from startSeconds (inclusive) to endSeconds (exclusive) to file as a 16-bit
     * PCM WAV; with keep false, writes everything but that span.
     */
    public void writeWavFile(File file, double startSeconds, double endSeconds, boolean keep) throws IOException {
        // Seconds become frame indices, rounded and clamped to 0..numSamples, with to never below
        // from. Example: 1.5 s at 44100 Hz gives 66150.
        int from = (int) Math.max(0, Math.min(numSamples, Math.round(startSeconds * sampleRate)));
        int to = (int) Math.max(from, Math.min(numSamples, Math.round(endSeconds * sampleRate)));
        int frameBytes = 2 * channels;
        // Example: stereo with 441000 frames and a span of 66150..132300. Keeping writes 66150 × 4
        // = 264600 bytes; removing writes 374850 × 4 = 1499400 bytes.
        long dataBytes = (long) (keep ? to - from : numSamples - (to - from)) * frameBytes;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The header states PCM format 1, the channel count, the rate, 16 bits and the data
            // length computed above.
            out.write(ResultSaveCallback.wavHeader(1, channels, sampleRate, 16, dataBytes));
            if (keep) {
                writeSamples(out, from, to);
            } else {
                // Removing the span writes the part before it, then the part after it.
                writeSamples(out, 0, from);
                writeSamples(out, to, numSamples);
            }
        }
    }

    private void writeSamples(FileOutputStream out, int from, int to) throws IOException {
        // A 64 KiB staging buffer, little-endian as WAV data requires, whatever order the source
        // buffer uses.
        ByteBuffer bytes = ByteBuffer.allocate(65536).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = from * channels; i < to * channels; i++) {
            // The buffer is flushed when it cannot hold another short.
            if (bytes.remaining() < 2) {
                out.write(bytes.array(), 0, bytes.position());
                bytes.clear();
            }
            // An absolute get, so the position of the shared sample buffer does not move.
            bytes.putShort(samples.get(i));
        }
        // Writes whatever is left in the buffer; this is empty when from equals to.
        out.write(bytes.array(), 0, bytes.position());
    }
}
