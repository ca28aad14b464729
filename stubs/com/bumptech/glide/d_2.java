// Stand-in for the Google Mobile Ads SDK's argument checks (obfuscated Preconditions, which the
// decompiler put under com.bumptech.glide; not served here): p checks for null, k for the main thread.
package com.bumptech.glide;

import android.os.Looper;

public final class d_2 {
    public static <T> T p(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void k(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
