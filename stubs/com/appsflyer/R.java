// Stand-in for the AppsFlyer SDK's resource class (the SDK is not in the build). In a merged APK
// its ids are the app's own, so its id table is the app's, as for the other library R classes.
package com.appsflyer;

public final class R {
    public static class id extends com.galtanex.recordaudio.R.id {
    }

    public static class attr extends com.galtanex.recordaudio.R.attr {
    }
}
