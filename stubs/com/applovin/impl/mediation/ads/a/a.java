// Stand-in for an obfuscated AppLovin SDK class (com.applovin.impl.mediation.ads.a.a: a mediated ad
// view's listener), only as the type SwitchRunnable2 casts to. No AppLovin SDK runs in this build.
package com.applovin.impl.mediation.ads.a;

public class a {
}
