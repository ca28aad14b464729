package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Gives access to one clip's description, content and thumbnail URIs, and payload, plus release.
 */
public interface ClipItem {
    ClipDescription getDescription();

    Uri getUri();

    void release();

    Uri getThumbnailUri();

    Object getPayload();
}
