// Stand-in for Firebase Analytics (not served here). `a` stands for the SDK's obfuscated
// measurement proxy, whose zzh logs one event; with no Firebase project linked it logs nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    @JvmField
    val a = Proxy()

    class Proxy {
        fun zzh(name: String, params: Bundle?) {}

        /** Sets the consent bundle (ad_storage, analytics_storage...); nothing is sent here. */
        fun zzr(consent: Bundle) {}
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /**
         * The context is ignored; Firebase's getInstance builds its instance from it on the first
         * call.
         */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }

    /** Logs one event (the public API over zzh); nothing is sent without a Firebase project. */
    fun logEvent(name: String, params: Bundle?) = a.zzh(name, params)
}
