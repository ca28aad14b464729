// Stand-in for an InMobi SDK internal (com.inmobi.media.sa, an ad unit's listener steps with its
// ad meta info) that AdMetaRunnable posts. No InMobi ad is ever loaded here, so both do nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public final class sa {
    public static void a(sa unit, AdMetaInfo info) {
    }

    public static void b(sa unit, AdMetaInfo info) {
    }
}
