/*
 * Loads an InMobi banner for a Google mediation bidding request. loadAd builds extras from the
 * request's context and mediation extras, sets them and an empty keyword string on the holder's
 * banner, and starts the load with the bid response bytes.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.inmobi.ads.InMobiBanner;

import java.util.HashMap;

public final class InMobiBannerAdapter extends BannerAdapterBase {
    public InMobiBannerAdapter(MediationAdLoadCallback mediationAdLoadCallback, InMobiInitializer initializer, BannerEventListener listener) {
        super(mediationAdLoadCallback, initializer, listener);
    }

    @Override
    public final void loadAd(BannerHolder holder, MediationBannerAdConfiguration mediationBannerAdConfiguration) {
        // The c_google tag is passed to buildExtras along with the mediation extras; only the
        // resulting map is used.
        HashMap map = SerializerDefaults.buildExtras(mediationBannerAdConfiguration.getContext(), "c_google",
                mediationBannerAdConfiguration.getMediationExtras()).extras;
        InMobiBanner adView = holder.banner;
        adView.setExtras(map);
        adView.setKeywords("");
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        adView.load(mediationBannerAdConfiguration.getBidResponse().getBytes());
    }
}
