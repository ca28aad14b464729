// Stand-in for an AppLovin SDK internal (obfuscated com.applovin.impl.b2: the click handler of a
// mediated ad's debugger/consent view), only the static handler ClickDispatcher forwards to. With
// no AppLovin SDK here there is no such view, so the handler does nothing.
package com.applovin.impl;

import android.app.Activity;
import android.view.View;

public class b2 {
    public static void U(b2 owner, com.applovin.impl.sdk.ad.b ad, com.applovin.impl.sdk.l sdk, Activity activity, View view) {
    }
}
