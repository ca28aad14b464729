package com.galtanex.recordaudio.trimmer;

/**
 * The trim editor as the listener of its waveform and markers. The views cast it back to
 * RingdroidEditActivity and move its positions directly, so it declares nothing.
 */
public interface WaveformListener {
}
