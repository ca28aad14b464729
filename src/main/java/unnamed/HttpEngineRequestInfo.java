/*
 * Builds a finished-request record with empty metrics and delivers it to every registered
 * request-finished listener, plus an optional extra one. Each delivery runs on that listener's own
 * executor. The record reports its metrics through getMetrics, which logs a one-time notice that
 * metrics are unsupported and returns the stored empty object.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public final class HttpEngineRequestInfo extends RequestFinishedBase {

    /**
     * Shared across instances, so the unsupported-metrics notice is logged only by a getMetrics
     * call that still finds it false.
     */
    public static boolean metricsWarningLogged;

    public static final String TAG = RequestFinishedBase.class.getSimpleName();


    public HttpEngineRequestInfo(String url, Collection annotations, EmptyMetrics metrics, int status, UrlResponseInfo urlResponseInfo, CronetException cronetException) {
        super(url, annotations, metrics, status, urlResponseInfo, cronetException);
    }

    public static void notifyListeners(EngineWrapper engine, String url, Collection annotations, FinishedListenerHolder extraListener, int status, EngineResponseInfo responseInfo, CronetException cronetException) {
        HttpEngineRequestInfo httpEngineRequestInfo = new HttpEngineRequestInfo(url, annotations, new EmptyMetrics(), status, responseInfo, cronetException);
        engine.getClass();
        // Copies the registered listeners under the map's lock, so dispatch happens outside the
        // lock and registrations or removals during the loop cannot disturb iteration.
        ArrayList<FinishedListenerHolder> requestFinishedInfoListeners = new ArrayList<>();
        synchronized (engine.requestFinishedListeners) {
            requestFinishedInfoListeners.addAll(engine.requestFinishedListeners.values());
        }
        if (extraListener != null) {
            requestFinishedInfoListeners.add(extraListener);
        }
        for (FinishedListenerHolder holder : requestFinishedInfoListeners) {
            try {
                holder.listener.getExecutor().execute(new TaskRunnable(2, holder, httpEngineRequestInfo));
            } catch (RejectedExecutionException rejected) {
                Log.e("HttpEngineWrapper", "Exception posting task to executor", rejected);
            }
        }
    }

    @Override
    public final RequestFinishedInfo.Metrics getMetrics() {
        if (!metricsWarningLogged) {
            Log.i(TAG, "RequestFinishedInfo.getMetrics() is unsupported when HttpEngineNativeProvider is used. The Metrics object will return null values.");
            metricsWarningLogged = true;
        }
        return metrics;
    }
    
}
