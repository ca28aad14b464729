/*
 * Writes recorded 16-bit mono PCM audio to a file and finishes it as a WAV by writing a 44-byte
 * header at its start. The recording constructor stores an AudioSource, a single-thread executor
 * and a start task. finish stops the source on a new thread and flushes and closes output.
 * writeWavHeader then rewrites the first 44 bytes from the final file length and the source's
 * sample rate, and notifies the finish listener after a cancel. stop and stopAndSave adapt plain
 * Function1 or Runnable callbacks to the finish interfaces, while the asset constructor instead
 * picks a per-API byte array for output.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class WavFileWriter {
    /**
     * Holds the ResultCallback3 that finish stores; its onFailure runs if writing the header
     * throws.
     */
    public Object result;
    /**
     * Set from isCancel in finish; writeWavHeader notifies the listener only when this is true,
     * and then clears it.
     */
    public boolean finished;
    public final Object executor;
    public final Object source;
    public Object listener;
    public final File file;
    /**
     * finish flushes and closes this only when it is non-null.
     */
    public Object output;
    public Object startTask;

    /**
     * The AssetManager argument is not stored, and the String argument becomes the listener.
     */
    public WavFileWriter(AssetManager assetManager, Executor executor, CompressedAssetHandler handler, String listener, File file) {
        this.finished = false;
        this.executor = executor;
        this.source = handler;
        this.listener = listener;
        this.file = file;
        int sdk = Build.VERSION.SDK_INT;
        byte[] version;
        // API 31 and above share one array, 28 to 30 share another, and 24 and 25 share a third;
        // below API 24, output is null.
        if (sdk >= 31) {
            version = WavWriterConfig.forApi31;
        } else {
            switch (sdk) {
                case 24:
                case 25:
                    version = WavWriterConfig.forApi24;
                    break;
                case 26:
                    version = WavWriterConfig.forApi26;
                    break;
                case 27:
                    version = WavWriterConfig.forApi27;
                    break;
                case 28:
                case 29:
                case 30:
                    version = WavWriterConfig.forApi28;
                    break;
                default:
                    version = null;
                    break;
            }
        }
        this.output = version;
    }

    /**
     * Recording constructor. Here source holds the AudioSource and executor a single-thread
     * executor, on which startTask (PlaybackRunnable case 0) pulls the source into output.
     */
    public WavFileWriter(AudioSource recorder, File file) {
        this.source = recorder;
        this.startTask = new PlaybackRunnable(this, 0);
        this.executor = Executors.newSingleThreadExecutor();
        this.file = file;
        this.finished = false;
    }

    /**
     * Only FileNotFoundException is caught, and in that case the method returns null; when its
     * message mentions compressed, the source handler is told first. Other IOExceptions propagate.
     */
    public FileInputStream openAssetStream(AssetManager assetManager, String assetFileName) throws IOException {
        try {
            return assetManager.openFd(assetFileName).createInputStream();
        } catch (FileNotFoundException e) {
            // openFd fails on compressed assets
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((CompressedAssetHandler) source).onCompressedAsset();
            }
            return null;
        }
    }

    /**
     * Runs a DispatchRunnable of kind 6 on the executor, carrying the code and data as a pair.
     */
    public void postResult(int code, Serializable data) {
        ((Executor) executor).execute(new DispatchRunnable(6, this, new kotlin.Pair<>(code, data)));
    }

    public void finish(boolean isCancel, FinishCallback writerListener, ResultCallback3 writeHeaderResultCallback) {
        try {
            // The source is stopped on a separate thread, so finish does not wait for it; the
            // header may be written while the source is still stopping.
            new Thread(() -> ((AudioSource) source).stop()).start();
            OutputStream stream = (FileOutputStream) output;
            // Any exception while stopping or closing is swallowed, so the header write still
            // happens.
            if (stream != null) {
                stream.flush();
                ((FileOutputStream) output).close();
            }
        } catch (Exception e) {}

        try {
            // The callbacks are stored before the header write, so both writeWavHeader and the
            // failure path can reach them.
            finished = isCancel;
            listener = writerListener;
            result = writeHeaderResultCallback;
            writeWavHeader();
        } catch (Exception e) {
            ((ResultCallback3) result).onFailure();
        }
    }

    public void writeWavHeader() throws IOException {
        File file = this.file;
        RandomAccessFile randomAccessFile;
        try {
            // If the file cannot be opened, the error is logged and neither callback is called.
            randomAccessFile = new RandomAccessFile(file, "rw");
        } catch (FileNotFoundException e) {
            Logs.logError(e);
            return;
        }
        // The header overwrites the first 44 bytes in place; the data size computed below counts
        // those 44 bytes as header.
        randomAccessFile.seek(0L);
        AudioConfigHolder audioConfigDescriptor = ((AudioSource) source).config;
        long length = file.length();
        long sampleRate = audioConfigDescriptor.format.sampleRate;
        // For example, a file of 1,000,044 bytes gives a data size of 1,000,000 and a RIFF size of
        // 1,000,036, which counts everything after the first 8 bytes.
        long audioDataSize = length - 44L;
        long riffSize = length - 8L;
        // mono, 16 bits per sample
        long byteRate = 16L * sampleRate / 8L;
        // Each multi-byte field is written little-endian, one byte at a time by shifting, so only
        // the low 32 bits of each size are stored.
        randomAccessFile.write(new byte[]{
                82, 73, 70, 70, // RIFF
                (byte) (int) (riffSize & 0xffL), (byte) (int) (riffSize >> 8 & 0xffL),
                (byte) (int) (riffSize >> 16 & 0xffL), (byte) (int) (riffSize >> 24 & 0xffL),
                87, 65, 86, 69, // WAVE
                102, 109, 116, 32, // 'fmt ' chunk
                16, 0, 0, 0, // size of 'fmt ' chunk
                1, 0, // format = 1 => PCM
                1, 0, // channels = 1
                (byte) (int) (sampleRate & 0xffL), (byte) (int) (sampleRate >> 8 & 0xffL),
                (byte) (int) (sampleRate >> 16 & 0xffL), (byte) (int) (sampleRate >> 24 & 0xffL),
                (byte) (int) (byteRate & 0xffL), (byte) (int) (byteRate >> 8 & 0xffL),
                (byte) (int) (byteRate >> 16 & 0xffL), (byte) (int) (byteRate >> 24 & 0xffL),
                2, 0, // block align
                16, 0, // bits per sample
                100, 97, 116, 97, // data
                (byte) (int) (audioDataSize & 0xffL), (byte) (int) (audioDataSize >> 8 & 0xffL),
                (byte) (int) (audioDataSize >> 16 & 0xffL), (byte) (int) (audioDataSize >> 24 & 0xffL)});
        // On success the finish listener hears back only after a cancel, and clearing the flag
        // first means a second header write does not notify again.
        randomAccessFile.close();
        if (finished) {
            finished = false;
            ((FinishCallback) listener).notifyFinished();
        }
    }

    /**
     * finish for callers holding plain callbacks (a Function1, or a Runnable run once finished): the listener
     * hears true once the header is written after a cancel, the result callback false on failure.
     */
    public void stop(boolean isCancel, Object writerListener, Object resultCallback) {
        // A FinishCallback is used as it is; any other object is wrapped so that completion
        // delivers true to it.
        FinishCallback finishCallback = writerListener instanceof FinishCallback
                ? (FinishCallback) writerListener : () -> deliver(writerListener, true);
        // Likewise, a non-ResultCallback3 failure callback is wrapped so that failure delivers
        // false to it.
        ResultCallback3 failureCallback = resultCallback instanceof ResultCallback3
                ? (ResultCallback3) resultCallback : () -> deliver(resultCallback, false);
        finish(isCancel, finishCallback, failureCallback);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Object callback, Object value) {
        // A Function1 receives the value; a Runnable runs only for true, so a Runnable given as
        // the failure callback never runs. Other types are ignored.
        if (callback instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1<Object, Object>) callback).invoke(value);
        } else if (callback instanceof Runnable && Boolean.TRUE.equals(value)) {
            ((Runnable) callback).run();
        }
    }

    /** stop, as the save actions call it: the listener hears true once the header is written. */
    public void stopAndSave(boolean isCancel, Object writerListener, Object resultCallback) {
        stop(isCancel, writerListener, resultCallback);
    }
}
