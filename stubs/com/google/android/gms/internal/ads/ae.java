// Stand-in for the Google Mobile Ads SDK's flag registry (obfuscated; not served here): a(context)
// initialises the flags, h9 is the key of the "load app-open ads on a background executor" flag.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ae {
    public static final String h9 = "gads:app_open_load_on_executor";

    public static void a(Context context) {
    }
}
