package io.microshow.aisound;

/*
 * Stand-in for the effect units of the AiSound voice-changer library (io.microshow.aisound), which
 * no registry serves. Part of the AiSound stand-in (see AiSound.java): simple DSP for the effect
 * groups the app's presets set through AiSound.setEffect(groupId, count, values...). The groups and
 * their values come from com.galtanex.recordaudio.voicechanger.MyEffectItemManager:
 *   0  pitch shift   [pitch ratio, window (FFT size) in samples, max channels (0 = all)]
 *   2  channel       [frequency ratio (speed and pitch by resampling), volume]
 *   4  flange        [mix percent, depth 0..1, rate Hz]
 *   5  tremolo       [frequency Hz, depth, shape (0 triangle..1 sine), skew, duty, square, phase, spread]
 * Any other group is kept (so the count of set groups stays right) but leaves the sound unchanged.
 */

abstract class SoundEffects {

    final int groupId;

    SoundEffects(int groupId) {
        this.groupId = groupId;
    }

    /** The playback-rate factor this effect asks of the reader (1 = unchanged). */
    float speed() {
        return 1f;
    }

    /** Forgets the sound history (delay lines, LFO phase), after a seek or a new sound. */
    abstract void reset();

    /** Processes frames of interleaved samples in place. */
    abstract void process(float[] buf, int frames, int channels, int sampleRate);

    static SoundEffects create(int groupId, float[] v) {
        switch (groupId) {
            case 0:
                return new PitchShift(groupId, at(v, 0, 1f), at(v, 1, 1024f), at(v, 2, 0f));
            case 2:
                return new Channel(groupId, at(v, 0, 1f), at(v, 1, 1f));
            case 4:
                return new Flange(groupId, at(v, 0, 50f), at(v, 1, 1f), at(v, 2, 0.1f));
            case 5:
                return new Tremolo(groupId, at(v, 0, 5f), at(v, 1, 1f), at(v, 2, 0f), at(v, 3, 0f),
                        at(v, 4, 0.5f), at(v, 5, 0f), at(v, 6, 0f), at(v, 7, 0f));
            default:
                return new Unchanged(groupId);
        }
    }

    private static float at(float[] v, int i, float fallback) {
        return i < v.length && !Float.isNaN(v[i]) && !Float.isInfinite(v[i]) ? v[i] : fallback;
    }

    static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }

    /** A group id with no DSP of its own. */
    static final class Unchanged extends SoundEffects {
        Unchanged(int groupId) {
            super(groupId);
        }

        @Override
        void reset() {
        }

        @Override
        void process(float[] buf, int frames, int channels, int sampleRate) {
        }
    }

    /** Frequency ratio (applied by the reader as a rate change) and a plain gain. */
    static final class Channel extends SoundEffects {
        private final float speed;
        private final float volume;

        Channel(int groupId, float frequency, float volume) {
            super(groupId);
            // A ratio of 0 or less means nothing; it leaves the rate as it is.
            this.speed = frequency > 0f ? clamp(frequency, 0.25f, 4f) : 1f;
            this.volume = clamp(volume, 0f, 4f);
        }

        @Override
        float speed() {
            return speed;
        }

        @Override
        void reset() {
        }

        @Override
        void process(float[] buf, int frames, int channels, int sampleRate) {
            if (volume != 1f) {
                int n = frames * channels;
                for (int i = 0; i < n; i++) {
                    buf[i] *= volume;
                }
            }
        }
    }

    /**
     * Pitch change at unchanged tempo: two read taps sweep a delay line at the pitch ratio, half a
     * window apart, and cross-fade so that each tap is silent when it jumps back.
     */
    static final class PitchShift extends SoundEffects {
        private final float pitch;
        private final int window;
        private final int maxChannels;
        private float[][] lines;
        private int write;
        private double phase;

        PitchShift(int groupId, float pitch, float window, float maxChannels) {
            super(groupId);
            this.pitch = pitch > 0f ? clamp(pitch, 0.05f, 8f) : 1f;
            this.window = window > 0f ? (int) clamp(window, 64f, 16384f) : 1024;
            this.maxChannels = (int) Math.max(0f, maxChannels);
        }

        @Override
        void reset() {
            lines = null;
        }

        @Override
        void process(float[] buf, int frames, int channels, int sampleRate) {
            if (pitch == 1f) {
                return;
            }
            int size = window + 4;
            if (lines == null || lines.length != channels) {
                lines = new float[channels][size];
                write = 0;
                phase = 0;
            }
            int shifted = maxChannels > 0 ? Math.min(maxChannels, channels) : channels;
            double step = (1.0 - pitch) / window;
            for (int f = 0; f < frames; f++) {
                double p1 = phase;
                double p2 = phase + 0.5;
                if (p2 >= 1) {
                    p2 -= 1;
                }
                double d1 = p1 * window;
                double d2 = p2 * window;
                // Triangular windows half a period apart sum to one.
                double g1 = 1 - Math.abs(2 * p1 - 1);
                double g2 = 1 - g1;
                for (int c = 0; c < channels; c++) {
                    float[] line = lines[c];
                    float x = buf[f * channels + c];
                    line[write] = x;
                    if (c < shifted) {
                        buf[f * channels + c] = (float) (g1 * tap(line, size, d1) + g2 * tap(line, size, d2));
                    }
                }
                write = write + 1 == size ? 0 : write + 1;
                phase += step;
                phase -= Math.floor(phase);
            }
        }

        private float tap(float[] line, int size, double delay) {
            double pos = write - delay;
            while (pos < 0) {
                pos += size;
            }
            int i0 = (int) pos;
            double frac = pos - i0;
            if (i0 >= size) {
                i0 -= size;
            }
            int i1 = i0 + 1 == size ? 0 : i0 + 1;
            return (float) (line[i0] + (line[i1] - line[i0]) * frac);
        }
    }

    /** A short delay swept by a sine LFO, mixed with the dry sound. */
    static final class Flange extends SoundEffects {
        private static final float MAX_DELAY_MS = 10f;
        private final float mix;
        private final float depth;
        private final float rate;
        private float[][] lines;
        private int write;
        private double lfo;

        Flange(int groupId, float mixPercent, float depth, float rate) {
            super(groupId);
            this.mix = clamp(mixPercent, 0f, 100f) / 100f;
            this.depth = clamp(depth, 0.01f, 1f);
            this.rate = clamp(rate, 0f, 20f);
        }

        @Override
        void reset() {
            lines = null;
        }

        @Override
        void process(float[] buf, int frames, int channels, int sampleRate) {
            int size = (int) (MAX_DELAY_MS * sampleRate / 1000f) + 4;
            if (lines == null || lines.length != channels || lines[0].length != size) {
                lines = new float[channels][size];
                write = 0;
                lfo = 0;
            }
            double maxDelay = depth * MAX_DELAY_MS * sampleRate / 1000.0;
            double step = 2 * Math.PI * rate / sampleRate;
            for (int f = 0; f < frames; f++) {
                double delay = 1 + maxDelay * 0.5 * (1 + Math.sin(lfo));
                for (int c = 0; c < channels; c++) {
                    float[] line = lines[c];
                    int i = f * channels + c;
                    float x = buf[i];
                    line[write] = x;
                    double pos = write - delay;
                    if (pos < 0) {
                        pos += size;
                    }
                    int i0 = (int) pos;
                    int i1 = i0 + 1 == size ? 0 : i0 + 1;
                    float wet = (float) (line[i0] + (line[i1] - line[i0]) * (pos - i0));
                    buf[i] = x * (1 - mix) + wet * mix;
                }
                write = write + 1 == size ? 0 : write + 1;
                lfo += step;
                if (lfo > 2 * Math.PI) {
                    lfo -= 2 * Math.PI;
                }
            }
        }
    }

    /** Gain swept between 1 and 1 - depth by a shaped LFO. */
    static final class Tremolo extends SoundEffects {
        private final float frequency;
        private final float depth;
        private final float shape;
        private final float peak;
        private final float duty;
        private final float square;
        private final float phase;
        private final float spread;
        private double time;

        Tremolo(int groupId, float frequency, float depth, float shape, float skew, float duty,
                float square, float phase, float spread) {
            super(groupId);
            this.frequency = clamp(frequency, 0f, 50f);
            this.depth = clamp(depth, 0f, 1f);
            this.shape = clamp(shape, 0f, 1f);
            // Skew moves the top of the triangle away from mid-period.
            this.peak = clamp(0.5f * (1 + clamp(skew, -1f, 1f)), 0.01f, 0.99f);
            this.duty = clamp(duty, 0f, 1f);
            this.square = clamp(square, 0f, 1f);
            this.phase = clamp(phase, 0f, 1f);
            this.spread = clamp(spread, -1f, 1f);
        }

        @Override
        void reset() {
            time = 0;
        }

        @Override
        void process(float[] buf, int frames, int channels, int sampleRate) {
            if (depth == 0f) {
                return;
            }
            double step = (double) frequency / sampleRate;
            for (int f = 0; f < frames; f++) {
                for (int c = 0; c < channels; c++) {
                    double p = time + phase + (channels > 1 ? spread * 0.5 * c / (channels - 1) : 0);
                    p -= Math.floor(p);
                    double tri = p < peak ? p / peak : (1 - p) / (1 - peak);
                    double sine = 0.5 - 0.5 * Math.cos(2 * Math.PI * p);
                    double level = tri + (sine - tri) * shape;
                    double pulse = p < duty ? 1 : 0;
                    level += (pulse - level) * square;
                    buf[f * channels + c] *= (float) (1 - depth * (1 - level));
                }
                time += step;
                if (time >= 1) {
                    time -= 1;
                }
            }
        }
    }
}
