/*
 * Holds one AudioDeviceInfo in a final field set by the constructor.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioDeviceHolder {
    public final AudioDeviceInfo device;

    public AudioDeviceHolder(AudioDeviceInfo audioDeviceInfo) {
        this.device = audioDeviceInfo;
    }
}
