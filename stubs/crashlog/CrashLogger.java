// Stand-in for Firebase Crashlytics (FirebaseCrashlytics, under the decompiled name
// crashlog.CrashLogger; firebase-crashlytics is not served here): no crash-report backend in this
// build, so a recorded exception is written to the log only.
package crashlog;

import android.util.Log;

public final class CrashLogger {
    private static final CrashLogger instance = new CrashLogger();

    public static CrashLogger getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w("CrashLogger", "recorded", throwable);
    }
}
