/*
 * Builds an OffloadInfo for a format and attribute pair, returning OffloadInfo.NONE whenever the
 * platform reports offloaded playback unsupported.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

public abstract class AudioOffloadHelper {
  public static OffloadInfo createOffloadInfo(AudioFormat audioFormat, AudioAttributes audioAttributes, boolean isGapless) {
    if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, audioAttributes)) {
      return OffloadInfo.NONE;
    }
    OffloadInfoBuilder offloadInfoBuilder = new OffloadInfoBuilder();
    // Offload is enabled only on the supported path, and gapless follows the caller's flag.
    offloadInfoBuilder.offloadEnabled = true;
    offloadInfoBuilder.gapless = isGapless;
    return offloadInfoBuilder.build();
  }
}
