// Stand-ins for AppLovin mediation internals (the AppLovin SDK is not served here): the error type
// and the obfuscated classes whose static step SwitchRunnable hands its arguments to. No mediated
// ad loads in this build, so the steps have nothing to act on.
package com.applovin.impl.mediation

import com.applovin.impl.e3

/**
 * This class carries no code or message here, unlike AppLovin's MaxErrorImpl, which implements
 * MaxError.
 */
class MaxErrorImpl

class b {
    companion object {
        @JvmStatic fun a(target: b, ad: e3) {}
    }
}

class c {
    companion object {
        @JvmStatic fun a(target: c, ad: e3) {}
    }
}

class h {
    companion object {
        @JvmStatic fun f(target: h, task: Runnable) {}
    }
}
