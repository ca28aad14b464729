// Stand-in for the Google Mobile Ads SDK's app-open ad (obfuscated AppOpenAd implementation;
// play-services-ads is not served here). No ad network is linked, so no instance is ever loaded;
// the members are the ones the app-open manager calls on a held ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class na_2 {
    /** The ad's remote interface: U0 shows the ad over the wrapped activity. */
    public final Remote a = new Remote();
    /** The ad's callback holder: s is the full-screen content callback. */
    public final Callbacks b = new Callbacks();

    public static final class Remote {
        public void U0(Object activityWrapper, Callbacks callbacks) throws RemoteException {
        }
    }

    public static final class Callbacks {
        public Object s;
    }
}
