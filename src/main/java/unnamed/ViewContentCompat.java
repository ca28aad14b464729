/*
 * Static helpers that pass a View's receive-content MIME types and content handling through,
 * converting between platform and compat payloads.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat {

    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static androidx.core.view.ContentInfoCompat receiveContent(final View view, androidx.core.view.ContentInfoCompat payload) {
        ContentInfo contentInfo = payload.toContentInfo();
        Objects.requireNonNull(contentInfo);
        ContentInfo contentInfoPerformReceiveContent = view.performReceiveContent(contentInfo);
        // Null means the view consumed all of the content.
        if (contentInfoPerformReceiveContent == null) {
            return null;
        }
        // If the view returned the payload unchanged, the caller's original compat object is
        // reused; otherwise the remainder is wrapped anew.
        return contentInfoPerformReceiveContent == contentInfo ? payload : androidx.core.view.ContentInfoCompat.toContentInfoCompat(contentInfoPerformReceiveContent);
    }
}
