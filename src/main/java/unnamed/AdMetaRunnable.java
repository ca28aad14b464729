/*
 * Holds a view, an ad info object and a mode, and when run hands the view and info to one of two
 * static methods on the view's class.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;

public final class AdMetaRunnable implements Runnable {

    public final com.inmobi.media.sa adView;
    public final AdMetaInfo adInfo;
    public final int mode;

    public AdMetaRunnable(com.inmobi.media.sa view, AdMetaInfo info, int i) {
        mode = i;
        adView = view;
        adInfo = info;
    }

    @Override
    public final void run() {
        // Mode 0 selects method a; every other mode value falls through to b.
        switch (mode) {
            case 0: com.inmobi.media.sa.a(adView, adInfo);
                return;
            default:
                com.inmobi.media.sa.b(adView, adInfo);
        }
    }

}
