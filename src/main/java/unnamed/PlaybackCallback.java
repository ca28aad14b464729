/*
 * Base callback with empty start, progress and stop hooks, so subclasses override only the ones
 * they need.
 */
package unnamed;

public abstract class PlaybackCallback {
    public void onStarted(int i) {
    }

    public void onProgress(int i, float f, int offset) {
    }

    public void onStopped(int i) {
    }
}
