/*
 * Immutable holder for one InMobiBanner reference, set once at construction.
 */
package unnamed;

import com.inmobi.ads.InMobiBanner;

public final class BannerHolder {
    public final InMobiBanner banner;

    public BannerHolder(InMobiBanner banner) {
        this.banner = banner;
    }
}
