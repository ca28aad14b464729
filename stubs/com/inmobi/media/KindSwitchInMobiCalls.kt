// Stand-ins for obfuscated InMobi SDK classes (InMobi's SDK is not served here) whose static `a` is a
// posted step that the kind-switch runnables MultiTaskRunnable, SwitchRunnable and SwitchRunnable2 hand their
// arguments to (and MultiActionThunk's view and config steps). No ad network runs in this build, so no
// InMobi object exists to step.
package com.inmobi.media

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus

class R8 {
    companion object {
        @JvmStatic
        fun a(target: U5?) {}
    }
}

class W1 {
    companion object {
        @JvmStatic
        fun a(target: W1?) {}

        @JvmStatic
        fun a(target: W1, container: RelativeLayout) {}
    }
}

class V1

/** An ad unit's listener relay: each overload forwards one kind of load / show result. */
class Uk {
    companion object {
        @JvmStatic fun a(target: Uk, info: V1) {}
        @JvmStatic fun a(target: Uk, info: AdMetaInfo) {}
        @JvmStatic fun a(target: Uk, info: xk) {}
        @JvmStatic fun a(target: Uk, status: InMobiAdRequestStatus) {}
        @JvmStatic fun a(target: Uk, message: String) {}
        @JvmStatic fun a(unit: l1, target: Uk, status: InMobiAdRequestStatus) {}
    }
}

/** Opens an ad's landing intent: with no ad there is nothing to open. */
class ak {
    companion object {
        @JvmStatic
        fun a(intent: Intent, context: Context) {}
    }
}

class Mo

class C3 {
    companion object {
        @JvmStatic
        fun a(target: C3, container: android.view.ViewGroup, info: Mo) {}
    }
}

class Kj {
    companion object {
        @JvmStatic
        fun a(target: Nj, view: android.widget.ImageView, image: Pair<*, *>) {}
    }
}

class Jn
class Qo
class w5
class k

/** View-tracking and config steps of the InMobi SDK (MultiActionThunk); no ad, so nothing to track. */
class Kn {
    companion object {
        @JvmStatic
        fun a(view: android.view.View, info: Jn): Any? = Unit
    }
}

class Ro {
    companion object {
        @JvmStatic
        fun a(view: android.view.View, info: Qo): Any? = Unit
    }
}

class c {
    companion object {
        @JvmStatic
        fun a(target: c, info: w5): Any? = Unit
    }
}

class q {
    companion object {
        @JvmStatic
        fun a(context: Context, info: k): Any? = Unit
    }
}
