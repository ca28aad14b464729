package com.galtanex.recordaudio.trimmer;

/**
 * The trim editor as the listener of its sound file's loading; SoundFile reads the editor's
 * isLoading flag to stop early, so it declares nothing.
 */
public interface ProgressListener {
}
