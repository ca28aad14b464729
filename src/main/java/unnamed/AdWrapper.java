/*
 * Declares what an ad wrapper exposes (metadata, listener, request, unit id, price, response info)
 * and its lifecycle: a suspending loadAd taking a Continuation, and destroy.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public interface AdWrapper {
     dramerex.e33 getAdMetadata();
     dramerex.h1 getAdEventListener();
     dramerex.s72 getAdRequest();
     void destroy();
     String getAdUnitId();
     ResponseInfo getResponseInfo();
     double getPrice();
     void setResponseInfo(ResponseInfo responseInfo);
     Object loadAd(kotlin.coroutines.Continuation continuation3);
}
