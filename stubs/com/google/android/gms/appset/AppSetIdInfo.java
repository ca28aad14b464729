// Stand-in for Play services' com.google.android.gms.appset.AppSetIdInfo (play-services-appset is
// not in this build): the app-set id result an ad SDK listener receives. Never produced here.
package com.google.android.gms.appset;

public final class AppSetIdInfo {
    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}
