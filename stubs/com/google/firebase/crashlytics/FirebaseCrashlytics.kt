// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here):
// no crash-report backend in this build, so a recorded exception is written to the log only.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "recorded", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
