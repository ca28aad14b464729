// Stand-in for the Google Mobile Ads SDK's client-side flag holder (obfuscated; not served here):
// d is the "load app-open ads on a background executor" switch, off here.
package com.google.android.gms.internal.ads;

public final class ze {
    public static final Flag d = new Flag(Boolean.FALSE);

    public static final class Flag {
        private final Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object k() {
            return value;
        }
    }
}
