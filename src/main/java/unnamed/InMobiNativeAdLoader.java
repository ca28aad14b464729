/*
 * Loads an InMobi native ad for a Google mediation request. It builds extra parameters from the
 * mediation extras, tagged "c_google", and sets them on the InMobiNative held by the dispatcher.
 * It then sets the keywords to an empty string and starts the load with the bid response. The
 * configuration and callbacks come from InMobiNativeAdBase.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.inmobi.ads.InMobiNative;

import java.util.HashMap;

public final class InMobiNativeAdLoader extends InMobiNativeAdBase {

    public InMobiNativeAdLoader(
            MediationNativeAdConfiguration mediationNativeAdConfiguration,
            MediationAdLoadCallback mediationAdLoadCallback,
            InMobiInitializer inMobiInitializer,
            InMobiCacheManager inMobiCacheManager) {
        super(mediationNativeAdConfiguration, mediationAdLoadCallback, inMobiInitializer, inMobiCacheManager);
    }

    @Override
    public final void loadAd(EventDispatcher2 eventDispatcher2) {
        // The extras and keywords are applied before load is called. The bid response string is
        // then passed as bytes in the platform default charset.
        Bundle mediationExtras = this.adConfiguration.getMediationExtras();
        HashMap<String, String> extra = CommonUtils.buildExtras(this.adConfiguration.getContext(), "c_google", mediationExtras).parameters;
        ((InMobiNative) eventDispatcher2.getTarget()).setExtras(extra);
        ((InMobiNative) eventDispatcher2.getTarget()).setKeywords("");
        ((InMobiNative) eventDispatcher2.getTarget()).load(this.adConfiguration.getBidResponse().getBytes());
    }
}
