/*
 * Runnable that hands a URI and an ImageView to one of three ImageViewUtils calls chosen by mode.
 */
package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class ImageLoadTask implements Runnable {
    public final ImageView imageView;
    public final Uri uri;
    public final int mode;

    /**
     * Always sets mode 1; unlike the three-argument constructor, the URI comes first here.
     */
    public ImageLoadTask(Uri uri, ImageView imageView2) {
        this.mode = 1;
        this.uri = uri;
        this.imageView = imageView2;
    }

    @Override
    public final void run() {
        // The mode selects which ImageViewUtils loader handles the image.
        switch (mode) {
            case 0:
                ImageViewUtils.e(uri, imageView);
                return;
            case 1:
                ImageViewUtils.g(uri, imageView);
                return;
            // Every mode other than 0 or 1 ends up here.
            default:
                ImageViewUtils.d(uri, imageView);
                return;
        }
    }

    public ImageLoadTask(ImageView view, Uri uri, int mode) {
        this.mode = mode;
        this.imageView = view;
        this.uri = uri;
    }
}
