/*
 * Forwards measurement-SDK events to the owner, dropping any event with a null origin or a name
 * listed in dr5.a; the rest are repacked into a bundle with name, timestamp and params.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final tr5 owner;

    public AnalyticsEventForwarder(tr5 owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        if (origin == null) {
            return;
        }
        if (dr5.a.contains(name)) {
            return;
        }
        Bundle event = new Bundle();
        event.putString("name", name);
        event.putLong("timestampInMillis", timestampInMillis);
        event.putBundle("params", params);
        // The repacked bundle goes to owner.a.s with the constant 3.
        this.owner.a.s(3, event);
    }
}
