// Stand-in for an InMobi SDK internal (obfuscated com.inmobi.media.N5: device-signal collection
// on the main thread). Nothing is collected here.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.Map;

public final class N5 {
    public static void a(Integer orientation, Context context) {
    }

    public static void b(WindowInsets insets, Context context) {
    }

    public static void a(Map<?, ?> signals, Context context) {
    }
}
