/*
 * Starts the InMobi SDK and sends its single completion result to every caller that asked while it
 * was pending. initialize queues each callback and calls InMobiSdk.init with this object as
 * listener. onInitializationComplete then answers each queued callback with success or with an
 * AdError, and empties the queue.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.inmobi.InMobiMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.ArrayList;

import org.json.JSONObject;

public final class InMobiInitializer implements SdkInitializationListener {
    public static InMobiInitializer instance;
    public final ArrayList pendingCallbacks = new ArrayList();
    /**
     * 0 means not started or failed, 1 means init is in flight, and 2 means initialized, in which
     * case later callers are answered at once.
     */
    public int state = 0;
    public final SdkInitHelper helper = new SdkInitHelper();

    public final void initialize(Context context, String accountId, InitializeCallback callback) {
        if (this.state == 2) {
            callback.onInitializeSuccess();
            return;
        }
        this.pendingCallbacks.add(callback);
        // A call that arrives while init runs only queues its callback, so init is not started a
        // second time.
        if (this.state == 1) {
            return;
        }
        this.state = 1;
        JSONObject consent = ConsentSettings.consent;
        this.helper.getClass();
        InMobiSdk.init(context, accountId, consent, this);
    }

    @Override
    public final void onInitializationComplete(Error error) {
        int i = 0;
        ArrayList callbacks = this.pendingCallbacks;
        if (error == null) {
            Log.d(InMobiMediationAdapter.TAG, "InMobi SDK initialized.");
            this.state = 2;
            int size = callbacks.size();
            while (i < size) {
                Object callback = callbacks.get(i);
                i++;
                ((InitializeCallback) callback).onInitializeSuccess();
            }
        } else {
            // Going back to 0 lets a later initialize call retry the SDK.
            this.state = 0;
            AdError adError = BaseEvent.createAdError(101, error.getLocalizedMessage());
            int size = callbacks.size();
            while (i < size) {
                Object callback = callbacks.get(i);
                i++;
                ((InitializeCallback) callback).onInitializeError(adError);
            }
        }
        callbacks.clear();
    }
}
