// Stand-in for the InMobi SDK's internal class com.inmobi.media.Pc (obfuscated; not served): the
// native-ad callbacks the app's merged dispatchers call. No ad network runs in this build, so no
// native ad ever loads and they do nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public final class Pc {
    public static Object a(Pc self, AdMetaInfo info, InMobiNative ad) {
        return null;
    }

    public static Object a(Pc self, InMobiAdRequestStatus status, InMobiNative ad) {
        return null;
    }

    public static Object a(Pc self, xk event, InMobiNative ad) {
        return null;
    }
}
