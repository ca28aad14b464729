/*
 * Streams a SoundFile's interleaved 16-bit samples to an AudioTrack from a worker thread. start
 * launches that feeder at playbackStart, and stop ends it and waits for it to finish. seekTo
 * combines the two so a new start time takes effect. getCurrentPosition adds the track's played
 * frames to that start. The feeder calls completionListener on its own thread, and only when the
 * samples ran out rather than when playback was stopped.
 */
package com.galtanex.recordaudio.trimmer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ShortBuffer;

/**
 * Plays the trim editor's decoded sound through a streaming AudioTrack: start feeds the samples
 * from the seek point on a thread, and the completion listener hears when they run out.
 * Positions are milliseconds.
 */
public final class AudioPlayer {
    public final AudioTrack audioTrack;
    public PlaybackCompleteListener completionListener;
    private final ShortBuffer samples;
    private final int sampleRate;
    private final int channels;
    private final int numSamples;
    private int playbackStart;
    private Thread feeder;
    /**
     * stop clears this so the feeder loop exits; volatile because the feeder thread reads it.
     */
    private volatile boolean keepPlaying;

    public AudioPlayer(SoundFile soundFile) {
        this.samples = soundFile.samples;
        this.sampleRate = soundFile.sampleRate;
        this.channels = soundFile.channels;
        this.numSamples = soundFile.numSamples;
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minSize, channels * sampleRate * 2 / 2);
        this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public void start() {
        if (isPlaying()) return;
        keepPlaying = true;
        audioTrack.flush();
        audioTrack.play();
        feeder = new Thread(() -> {
            short[] buffer = new short[4096 * channels];
            // Converts ms to a frame index, capped at the end of the sound, then to an index into
            // the interleaved shorts. Example: 1500 ms at 44100 Hz stereo gives frame 66150 and
            // index 132300. The long product keeps long times from overflowing int.
            int position = (int) Math.min((long) playbackStart * sampleRate / 1000, numSamples) * channels;
            while (keepPlaying && position < numSamples * channels) {
                int count = Math.min(buffer.length, numSamples * channels - position);
                // Absolute gets leave the position of the shared buffer untouched.
                for (int i = 0; i < count; i++) buffer[i] = samples.get(position + i);
                position += count;
                audioTrack.write(buffer, 0, count);
            }
            // After stop the flag is false, so stopping never reports completion.
            if (keepPlaying && completionListener != null) completionListener.onCompletion();
        });
        feeder.start();
    }

    public void stop() {
        if (isPlaying() || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
            keepPlaying = false;
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.stop();
            // Joining waits for the feeder so that two feeders never write at once. From the
            // feeder thread itself a join would wait forever, so it is skipped there.
            if (feeder != null && feeder != Thread.currentThread()) {
                try {
                    feeder.join();
                } catch (InterruptedException ignored) {
                }
            }
            feeder = null;
        }
    }

    public void seekTo(int ms) {
        // Only a player that was playing resumes after the seek; a stopped one just records the
        // new start.
        boolean restart = isPlaying();
        stop();
        playbackStart = ms;
        if (restart) start();
    }

    public int getCurrentPosition() {
        // Example: a start of 1500 ms plus 22050 frames played at 44100 Hz gives 2000 ms. The
        // 1000L keeps the product in long.
        return playbackStart + (int) (audioTrack.getPlaybackHeadPosition() * 1000L / sampleRate);
    }
}
