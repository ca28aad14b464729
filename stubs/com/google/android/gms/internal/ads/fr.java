// Stand-in for the Google Mobile Ads SDK's background executors (obfuscated; not served here):
// b runs the ad loads off the main thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class fr {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
