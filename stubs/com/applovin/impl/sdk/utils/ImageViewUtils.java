// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk.utils.ImageViewUtils): the
// main-thread step that puts a loaded bitmap into an ad's image view. Only what DispatchRunnable
// calls.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public final class ImageViewUtils {
    public static void b(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /** ImageLoadTask's steps: the image at uri goes into the ad's image view. */
    public static void e(Uri uri, ImageView imageView) {
        imageView.setImageURI(uri);
    }

    public static void g(Uri uri, ImageView imageView) {
        imageView.setImageURI(uri);
    }

    public static void d(Uri uri, ImageView imageView) {
        imageView.setImageURI(uri);
    }

    /** The SDK's step that puts a loaded bitmap into an ad's image view. */
    public static void f(com.applovin.impl.sdk.l sdk, Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
