// Stand-ins for obfuscated AppLovin SDK classes in com.applovin.impl (the AppLovin SDK is not served
// here) whose static step SwitchRunnable hands its arguments to: sensor, web-view and mediated-ad
// callbacks. No AppLovin SDK runs in this build, so there is nothing for them to act on.
package com.applovin.impl

import android.hardware.SensorEventListener
import android.webkit.WebView
import com.applovin.impl.mediation.MaxErrorImpl
import java.lang.ref.WeakReference

class h0 {
    companion object {
        @JvmStatic fun b(target: h0, listener: SensorEventListener) {}
    }
}

class h4 {
    companion object {
        @JvmStatic fun c(target: h4, view: WebView) {}
        @JvmStatic fun e(target: h4, script: String) {}
    }
}

class h6 {
    companion object {
        @JvmStatic fun e(target: h6, error: MaxErrorImpl) {}
    }
}

class i6 {
    companion object {
        @JvmStatic fun e(target: i6, error: MaxErrorImpl) {}
    }
}

class i8 {
    companion object {
        @JvmStatic fun a(target: i8, ref: WeakReference<*>) {}
    }
}

/** The posted step CleanupRunnable's default action runs; no AppLovin SDK runs here. */
class q7 {
    companion object {
        @JvmStatic
        fun c() {}
    }
}
