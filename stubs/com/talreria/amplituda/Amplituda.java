package com.talreria.amplituda;

/*
 * Stand-in for com.talreria.amplituda.Amplituda, the waveform library the app calls but no registry
 * serves. processAudio reads the audio file's samples (a linear PCM WAV directly, any other format
 * decoded with MediaExtractor/MediaCodec, see standin.audio) and computes one level a frame of
 * 1/FRAMES_PER_SECOND s: the peak absolute sample over all channels, scaled to 0..MAX_LEVEL.
 */

import android.content.Context;

import com.talreria.amplituda.exceptions.AmplitudaException;

import java.io.File;
import java.io.IOException;

import standin.audio.AudioFiles;
import standin.audio.WavFile;

public final class Amplituda {

    public static final int FRAMES_PER_SECOND = 50;
    public static final int MAX_LEVEL = 255;

    private static final int FILE_NOT_FOUND = 2;
    private static final int DECODING_FAILED = 3;

    private final Context context;

    public Amplituda(Context context) {
        this.context = context;
    }

    /** Computes the levels of the audio file at path; errors are kept for get(listener). */
    public AmplitudaProcessingOutput<String> processAudio(String path) {
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            return failed(path, new AmplitudaException("File not found: " + path, FILE_NOT_FOUND));
        }
        File tempDir = context != null ? context.getCacheDir() : null;
        try (WavFile.Reader reader = AudioFiles.open(file, tempDir)) {
            return new AmplitudaProcessingOutput<>(new AmplitudaResult<>(path, levels(reader)), null);
        } catch (IOException | RuntimeException e) {
            return failed(path, new AmplitudaException("Could not decode " + path + ": " + e.getMessage(), DECODING_FAILED));
        }
    }

    private static AmplitudaProcessingOutput<String> failed(String path, AmplitudaException error) {
        return new AmplitudaProcessingOutput<>(new AmplitudaResult<>(path, new int[0]), error);
    }

    static int[] levels(WavFile.Reader reader) throws IOException {
        int channels = reader.channels();
        int frameLength = Math.max(1, reader.sampleRate() / FRAMES_PER_SECOND);
        long frames = reader.frames();
        int count = (int) ((frames + frameLength - 1) / frameLength);
        int[] levels = new int[count];
        float[] buffer = new float[frameLength * channels];
        for (int i = 0; i < count; i++) {
            int n = reader.read(buffer, 0, frameLength);
            float peak = 0f;
            for (int k = 0; k < n * channels; k++) {
                float a = Math.abs(buffer[k]);
                if (a > peak) {
                    peak = a;
                }
            }
            levels[i] = Math.min(MAX_LEVEL, Math.round(peak * MAX_LEVEL));
        }
        return levels;
    }
}
