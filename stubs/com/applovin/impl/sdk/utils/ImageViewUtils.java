// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk.utils.ImageViewUtils): the
// main-thread step that puts a loaded bitmap into an ad's image view. Only what DispatchRunnable
// calls.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageViewUtils {
    public static void b(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
