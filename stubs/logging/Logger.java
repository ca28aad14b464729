// Stand-in for the Google Mobile Ads SDK's logger (obfuscated; not served here): errors go to the log.
package logging;

import android.util.Log;

public final class Logger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
