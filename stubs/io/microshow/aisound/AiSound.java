/*
 * The static methods share one current Player, read and swapped under LOCK, and one array of
 * effect settings that setEffect and removeAllEffect replace as a whole, so a running Player can
 * spot a change by comparing references. playSound opens the file, builds a Player with its
 * AudioTrack and starts that Player's daemon thread. In a loop until the sound ends or is stopped,
 * the thread applies seeks, waits while paused, writes PCM without blocking and renders the next
 * block. Pause, resume, stop and seek set the Player's volatile fields under its monitor, touch
 * the track where needed and wake the thread, which clears the shared Player itself when it
 * finishes. saveSound repeats the same resampling and effect steps inline, writing to a WAV file
 * instead of a track.
 */
package io.microshow.aisound;

/*
 * Stand-in for io.microshow.aisound.AiSound, the voice-changer sound library (native, FMOD-style
 * effects) the app calls but no registry serves. Only the members the app calls are here; they do
 * the work in Java: the file given to playSound is read as PCM (WAV by its header, any other format
 * decoded with MediaExtractor/MediaCodec, see standin.audio), passed block by block through the
 * effects set with setEffect (see SoundEffects) and played through an android.media.AudioTrack on a
 * worker thread. Positions and durations are in milliseconds of the source sound.
 * States: isPlay() is true from playSound until the sound ends or is stopped (also while paused);
 * isPause() is true while paused. At the natural end the position stays at totalDuration() for a
 * moment (while the last audio plays out) before isPlay() turns false.
 */

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.audio.AudioFiles;
import standin.audio.WavFile;

public final class AiSound {

    private static final int BLOCK_FRAMES = 1024;
    private static final long END_LINGER_MS = 300;

    private static final Object LOCK = new Object();
    private static volatile Context appContext;
    /** Effect settings in the order they were first set; each playback builds its own units. */
    private static volatile EffectSpec[] effectSpecs = new EffectSpec[0];
    private static Player player;
    private static volatile int lastTotalMs;

    private AiSound() {
    }

    /** Nothing native to load here; keeps the application context for decoding scratch files. */
    public static void loadLibraries(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /**
     * Sets (or replaces) the effect of one group with count values; it applies at once to the sound
     * that is playing and to later ones, until removeAllEffect.
     */
    public static void setEffect(int groupId, int count, float... values) {
        int n = Math.max(0, Math.min(count, values == null ? 0 : values.length));
        float[] copy = new float[n];
        if (n > 0) {
            System.arraycopy(values, 0, copy, 0, n);
        }
        EffectSpec spec = new EffectSpec(groupId, copy);
        synchronized (LOCK) {
            List<EffectSpec> list = new ArrayList<>();
            boolean replaced = false;
            for (EffectSpec s : effectSpecs) {
                if (s.groupId == groupId) {
                    list.add(spec);
                    replaced = true;
                } else {
                    list.add(s);
                }
            }
            if (!replaced) {
                list.add(spec);
            }
            effectSpecs = list.toArray(new EffectSpec[0]);
        }
    }

    public static void removeAllEffect() {
        effectSpecs = new EffectSpec[0];
    }

    /**
     * Stops any sound, opens path and starts it (play false: loaded and held paused at the start,
     * so resumeSound starts it). Throws if the file cannot be read or played.
     */
    public static void playSound(String path, boolean play) {
        stopSound();
        Context context = appContext;
        File tempDir = context != null ? context.getCacheDir() : null;
        WavFile.Reader reader;
        try {
            reader = AudioFiles.open(new File(path), tempDir);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read sound " + path, e);
        }
        Player next;
        try {
            next = new Player(reader, !play);
        } catch (RuntimeException e) {
            closeQuietly(reader);
            throw e;
        }
        Player old;
        synchronized (LOCK) {
            old = player;
            player = next;
            lastTotalMs = next.totalMs;
        }
        if (old != null) {
            // Another thread started a sound in the meantime; only the newest one plays.
            old.requestStop();
        }
        next.start();
    }

    public static boolean isPlay() {
        Player p = current();
        return p != null && p.active;
    }

    public static boolean isPause() {
        Player p = current();
        return p != null && p.active && p.paused;
    }

    public static void pauseSound() {
        Player p = current();
        if (p == null) {
            return;
        }
        if (p.endReached) {
            // Pausing in the last moment of a finished sound simply ends it.
            stopSoundAsync();
            return;
        }
        p.pause();
    }

    public static void resumeSound() {
        Player p = current();
        if (p != null) {
            p.resume();
        }
    }

    /** Stops the sound and waits for the player thread to let go of the audio device. */
    public static void stopSound() {
        Player p = detach();
        if (p != null) {
            p.requestStop();
            p.join(2000);
        }
    }

    /** Stops the sound without waiting for the player thread. */
    public static void stopSoundAsync() {
        Player p = detach();
        if (p != null) {
            p.requestStop();
        }
    }

    public static void seekToDuration(int ms) {
        Player p = current();
        if (p != null) {
            p.seekMs(ms);
        }
    }

    /** Playback position in ms; 0 when nothing is loaded. */
    public static int curentDuration() {
        Player p = current();
        return p == null ? 0 : p.positionMs();
    }

    /** Length in ms of the sound loaded last. */
    public static int totalDuration() {
        Player p = current();
        return p != null ? p.totalMs : lastTotalMs;
    }

    /** Completion hook for a MediaPlayer: frees the player that finished. */
    public static void c(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private static long nowMs() {
        return System.nanoTime() / 1_000_000L;
    }

    private static Player current() {
        synchronized (LOCK) {
            return player;
        }
    }

    private static Player detach() {
        synchronized (LOCK) {
            Player p = player;
            player = null;
            return p;
        }
    }

    private static void closeQuietly(WavFile.Reader reader) {
        try {
            reader.close();
        } catch (IOException ignored) {
        }
    }

    private static final class EffectSpec {
        final int groupId;
        final float[] values;

        EffectSpec(int groupId, float[] values) {
            this.groupId = groupId;
            this.values = values;
        }
    }

    /** One playback: reads, varispeeds, runs the effects and feeds the AudioTrack. */
    private static final class Player implements Runnable {
        final WavFile.Reader reader;
        final int sampleRate;
        final int srcChannels;
        final int outChannels;
        final long totalFrames;
        final int totalMs;
        final AudioTrack track;
        final Thread thread;
        private final Object monitor = new Object();

        volatile boolean active = true;
        volatile boolean paused;
        volatile boolean stopRequested;
        volatile boolean endReached;
        volatile long seekRequest = -1;
        /** Source position at the end of the audio handed to the track. */
        volatile double posWritten;
        volatile long framesWritten;
        volatile long headBase;
        volatile float lastSpeed = 1f;

        // Worker-only state.
        private final float[] src;
        private final int srcCapacity;
        private long srcStart;
        private int srcFrames;
        private double pos;
        private EffectSpec[] chainSpecs;
        private SoundEffects[] chain = new SoundEffects[0];

        Player(WavFile.Reader reader, boolean startPaused) {
            this.reader = reader;
            this.sampleRate = reader.sampleRate();
            this.srcChannels = reader.channels();
            this.outChannels = Math.min(2, srcChannels);
            this.totalFrames = reader.frames();
            this.totalMs = (int) Math.min(Integer.MAX_VALUE, totalFrames * 1000L / sampleRate);
            this.srcCapacity = BLOCK_FRAMES * 8 + 2;
            this.src = new float[srcCapacity * srcChannels];
            this.paused = startPaused;
            this.track = createTrack(sampleRate, outChannels);
            this.thread = new Thread(this, "AiSound-player");
            this.thread.setDaemon(true);
        }

        private static AudioTrack createTrack(int rate, int channels) {
            int mask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            int min = AudioTrack.getMinBufferSize(rate, mask, AudioFormat.ENCODING_PCM_16BIT);
            int bytes = Math.max(min > 0 ? min * 2 : rate * channels * 2 / 5, BLOCK_FRAMES * channels * 2 * 2);
            AudioTrack t = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setSampleRate(rate)
                            .setChannelMask(mask)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .build())
                    .setBufferSizeInBytes(bytes)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
            if (t.getState() != AudioTrack.STATE_INITIALIZED) {
                t.release();
                throw new IllegalStateException("AudioTrack not initialised for " + rate + " Hz, " + channels + " channels");
            }
            return t;
        }

        void start() {
            if (!paused) {
                track.play();
            }
            thread.start();
        }

        void join(long ms) {
            if (Thread.currentThread() == thread) {
                return;
            }
            try {
                thread.join(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        void pause() {
            synchronized (monitor) {
                if (!active || paused) {
                    return;
                }
                paused = true;
                try {
                    track.pause();
                } catch (IllegalStateException ignored) {
                }
            }
        }

        void resume() {
            synchronized (monitor) {
                if (!active || !paused) {
                    return;
                }
                paused = false;
                try {
                    track.play();
                } catch (IllegalStateException ignored) {
                }
                monitor.notifyAll();
            }
        }

        void requestStop() {
            synchronized (monitor) {
                stopRequested = true;
                active = false;
                try {
                    track.pause();
                    track.flush();
                } catch (IllegalStateException ignored) {
                }
                monitor.notifyAll();
            }
        }

        void seekMs(int ms) {
            long frame = Math.max(0, Math.min(totalFrames, (long) ms * sampleRate / 1000L));
            synchronized (monitor) {
                seekRequest = frame;
                monitor.notifyAll();
            }
        }

        int positionMs() {
            long seek = seekRequest;
            double p;
            if (seek >= 0) {
                p = seek;
            } else if (endReached) {
                return totalMs;
            } else {
                long pending = framesWritten - (head() - headBase);
                p = posWritten - Math.max(0, pending) * (double) lastSpeed;
            }
            if (p <= 0) {
                return 0;
            }
            return (int) Math.min(totalMs, (long) (p * 1000.0 / sampleRate));
        }

        private long head() {
            try {
                return track.getPlaybackHeadPosition() & 0xFFFFFFFFL;
            } catch (RuntimeException e) {
                return framesWritten + headBase;
            }
        }

        @Override
        public void run() {
            float[] out = new float[BLOCK_FRAMES * outChannels];
            byte[] pcm = new byte[BLOCK_FRAMES * outChannels * 2];
            int frameBytes = outChannels * 2;
            int pcmOff = 0;
            int pcmLen = 0;
            double blockEndPos = 0;
            boolean trackStopped = false;
            long endAt = 0;
            long drainDeadline = 0;
            try {
                while (!stopRequested) {
                    long seek;
                    synchronized (monitor) {
                        seek = seekRequest;
                    }
                    if (seek >= 0) {
                        track.pause();
                        track.flush();
                        pos = seek;
                        srcStart = 0;
                        srcFrames = 0;
                        pcmOff = pcmLen = 0;
                        framesWritten = 0;
                        headBase = head();
                        posWritten = seek;
                        for (SoundEffects e : chain) {
                            e.reset();
                        }
                        endReached = false;
                        trackStopped = false;
                        synchronized (monitor) {
                            if (seekRequest == seek) {
                                seekRequest = -1;
                            }
                            if (!paused && !stopRequested) {
                                track.play();
                            }
                        }
                        continue;
                    }
                    if (paused) {
                        synchronized (monitor) {
                            if (paused && !stopRequested && seekRequest < 0) {
                                monitor.wait(100);
                            }
                        }
                        continue;
                    }
                    if (pcmOff < pcmLen) {
                        int n = track.write(pcm, pcmOff, pcmLen - pcmOff, AudioTrack.WRITE_NON_BLOCKING);
                        if (n < 0) {
                            throw new IllegalStateException("AudioTrack write failed: " + n);
                        }
                        if (n == 0) {
                            Thread.sleep(5);
                            continue;
                        }
                        pcmOff += n;
                        framesWritten += n / frameBytes;
                        if (pcmOff >= pcmLen) {
                            posWritten = blockEndPos;
                        }
                        continue;
                    }
                    if (endReached) {
                        // Let the buffered audio play out, then end.
                        if (!trackStopped) {
                            track.stop();
                            trackStopped = true;
                        }
                        long now = nowMs();
                        boolean drained = head() - headBase >= framesWritten || now >= drainDeadline;
                        if (drained && now - endAt >= END_LINGER_MS) {
                            break;
                        }
                        synchronized (monitor) {
                            if (!stopRequested && seekRequest < 0) {
                                monitor.wait(10);
                            }
                        }
                        continue;
                    }
                    updateChain();
                    float speed = 1f;
                    for (SoundEffects e : chain) {
                        speed *= e.speed();
                    }
                    speed = SoundEffects.clamp(speed, 0.05f, 16f);
                    int frames = render(out, BLOCK_FRAMES, speed);
                    if (frames == 0) {
                        endReached = true;
                        endAt = nowMs();
                        long bufferMs = (framesWritten - (head() - headBase)) * 1000L / sampleRate;
                        drainDeadline = endAt + Math.max(0, bufferMs) + 1000;
                        continue;
                    }
                    for (SoundEffects e : chain) {
                        e.process(out, frames, outChannels, sampleRate);
                    }
                    int n = frames * outChannels;
                    for (int i = 0; i < n; i++) {
                        short s = WavFile.toPcm16(out[i]);
                        pcm[2 * i] = (byte) s;
                        pcm[2 * i + 1] = (byte) (s >> 8);
                    }
                    pcmOff = 0;
                    pcmLen = n * 2;
                    blockEndPos = pos;
                    lastSpeed = speed;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (IOException | RuntimeException e) {
                android.util.Log.e("AiSound", "Playback stopped", e);
            } finally {
                active = false;
                synchronized (LOCK) {
                    if (player == this) {
                        player = null;
                    }
                }
                try {
                    track.release();
                } catch (RuntimeException ignored) {
                }
                closeQuietly(reader);
            }
        }

        /** Builds this playback's effect units from the current settings, keeping unchanged ones. */
        private void updateChain() {
            EffectSpec[] specs = effectSpecs;
            if (specs == chainSpecs) {
                return;
            }
            SoundEffects[] next = new SoundEffects[specs.length];
            for (int i = 0; i < specs.length; i++) {
                SoundEffects kept = null;
                if (chainSpecs != null) {
                    for (int j = 0; j < chainSpecs.length; j++) {
                        if (chainSpecs[j] == specs[i]) {
                            kept = chain[j];
                            break;
                        }
                    }
                }
                next[i] = kept != null ? kept : SoundEffects.create(specs[i].groupId, specs[i].values);
            }
            chainSpecs = specs;
            chain = next;
        }

        /** Fills out with up to frames frames read at the given rate (linear interpolation). */
        private int render(float[] out, int frames, double speed) throws IOException {
            int made = 0;
            while (made < frames) {
                long i0 = (long) Math.floor(pos);
                if (i0 >= totalFrames || !ensure(i0)) {
                    break;
                }
                double frac = pos - i0;
                int a = (int) (i0 - srcStart) * srcChannels;
                int b = i0 + 1 < totalFrames ? a + srcChannels : a;
                for (int c = 0; c < outChannels; c++) {
                    float s0 = src[a + c];
                    out[made * outChannels + c] = (float) (s0 + (src[b + c] - s0) * frac);
                }
                made++;
                pos += speed;
            }
            return made;
        }

        /** Makes frames i0 and i0 + 1 (when it exists) available in src. */
        private boolean ensure(long i0) throws IOException {
            long needEnd = Math.min(i0 + 2, totalFrames);
            if (i0 >= srcStart && needEnd <= srcStart + srcFrames) {
                return true;
            }
            if (i0 >= srcStart && i0 < srcStart + srcFrames) {
                int keep = (int) (srcStart + srcFrames - i0);
                System.arraycopy(src, (int) (i0 - srcStart) * srcChannels, src, 0, keep * srcChannels);
                srcStart = i0;
                srcFrames = keep;
            } else {
                reader.seek(i0);
                srcStart = i0;
                srcFrames = 0;
            }
            while (srcStart + srcFrames < needEnd) {
                int n = reader.read(src, srcFrames, srcCapacity - srcFrames);
                if (n <= 0) {
                    break;
                }
                srcFrames += n;
            }
            return srcStart + srcFrames >= needEnd;
        }
    }

    /**
     * Renders the sound at path through the effects set now (rate change and effect units, as
     * playback would) into a 16-bit WAV file at savePath; the real library's saveSound. Throws if
     * the file cannot be read or written.
     */
    public static void saveSound(String path, String savePath) {
        Context context = appContext;
        File tempDir = context != null ? context.getCacheDir() : null;
        EffectSpec[] specs = effectSpecs;
        WavFile.Reader reader;
        try {
            reader = AudioFiles.open(new File(path), tempDir);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read sound " + path, e);
        }
        try {
            int rate = reader.sampleRate();
            int srcChannels = reader.channels();
            int outChannels = Math.min(2, srcChannels);
            long total = reader.frames();
            SoundEffects[] chain = new SoundEffects[specs.length];
            float speed = 1f;
            for (int i = 0; i < specs.length; i++) {
                chain[i] = SoundEffects.create(specs[i].groupId, specs[i].values);
                speed *= chain[i].speed();
            }
            speed = SoundEffects.clamp(speed, 0.05f, 16f);
            int capacity = BLOCK_FRAMES * 8 + 2;
            float[] src = new float[capacity * srcChannels];
            long srcStart = 0;
            int srcFrames = 0;
            double pos = 0;
            float[] out = new float[BLOCK_FRAMES * outChannels];
            try (WavFile.Writer writer = new WavFile.Writer(new File(savePath), rate, outChannels)) {
                boolean more = true;
                while (more) {
                    int made = 0;
                    while (made < BLOCK_FRAMES) {
                        long i0 = (long) Math.floor(pos);
                        if (i0 >= total) {
                            more = false;
                            break;
                        }
                        long needEnd = Math.min(i0 + 2, total);
                        if (i0 < srcStart || needEnd > srcStart + srcFrames) {
                            // Slide the window to start at i0 and fill it from the reader.
                            if (i0 >= srcStart && i0 < srcStart + srcFrames) {
                                int keep = (int) (srcStart + srcFrames - i0);
                                System.arraycopy(src, (int) (i0 - srcStart) * srcChannels, src, 0, keep * srcChannels);
                                srcFrames = keep;
                            } else {
                                reader.seek(i0);
                                srcFrames = 0;
                            }
                            srcStart = i0;
                            while (srcStart + srcFrames < needEnd) {
                                int n = reader.read(src, srcFrames, capacity - srcFrames);
                                if (n <= 0) {
                                    break;
                                }
                                srcFrames += n;
                            }
                            if (srcStart + srcFrames < needEnd) {
                                more = false;
                                break;
                            }
                        }
                        double frac = pos - i0;
                        int a = (int) (i0 - srcStart) * srcChannels;
                        int b = i0 + 1 < total ? a + srcChannels : a;
                        for (int c = 0; c < outChannels; c++) {
                            float s0 = src[a + c];
                            out[made * outChannels + c] = (float) (s0 + (src[b + c] - s0) * frac);
                        }
                        made++;
                        pos += speed;
                    }
                    if (made > 0) {
                        for (SoundEffects e : chain) {
                            e.process(out, made, outChannels, rate);
                        }
                        writer.write(out, 0, made);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save sound to " + savePath, e);
        } finally {
            closeQuietly(reader);
        }
    }
}
