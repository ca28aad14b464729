// Stand-in for the InMobi SDK's internal com.inmobi.media.B1 (obfuscated; not served): the app-set id
// listener DispatchFunction mode 5 forwards to. No ad network runs in this build, so it does nothing.
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;
import kotlin.Unit;

public final class B1 {
    public static Object a(AppSetIdInfo info) {
        return Unit.INSTANCE;
    }
}
