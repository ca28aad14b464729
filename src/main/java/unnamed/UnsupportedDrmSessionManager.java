/*
 * ExoPlayer DRM session manager that handles no DRM scheme: prepare does nothing, content without
 * drmInitData gets a null session, and content with it gets a Completer carrying a
 * DrmSessionException.
 */
package unnamed;

import android.os.Looper;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

public final class UnsupportedDrmSessionManager implements DrmSessionManager {
  @Override
  public final void prepare(Looper playbackLooper, com.google.android.exoplayer2.analytics.PlayerId player) {
  }

  @Override
  public final Completer acquireSession(EventDispatcher eventDispatcher, com.google.android.exoplayer2.Format format) {
    if (format.drmInitData == null) {
      return null;
    }
    return new Completer(
        new DrmSession.DrmSessionException(new UnsupportedDrmException(1), 6001), 21);
  }

  @Override
  public final int getCryptoType(com.google.android.exoplayer2.Format format) {
    // The crypto type depends only on whether drmInitData is present: 1 with it, 0 without.
    return format.drmInitData != null ? 1 : 0;
  }
}
