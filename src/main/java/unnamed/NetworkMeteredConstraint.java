/*
 * WorkManager constraint controller for work that requires a metered network. isConstrained
 * selects such work by its required network type. isConstraintMet returns true when the current
 * network state does not allow the work to run and false when it does.
 */
package unnamed;

import android.os.Build;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

public final class NetworkMeteredConstraint
extends ConstraintController {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("NetworkMeteredCtrlr");
    public final int constraintId;

    public NetworkMeteredConstraint(ConstraintTracker tracker) {
        super(tracker);
        // The fixed id 7 identifies this controller to callers of getConstraintId.
        this.constraintId = 7;
    }

    @Override
    public final boolean isConstrained(androidx.work.impl.model.WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == androidx.work.NetworkType.METERED;
    }

    @Override
    public final int getConstraintId() {
        return constraintId;
    }

    @Override
    public final boolean isConstraintMet(Object value) {
        NetworkState state = (NetworkState) value;
        boolean isMetered = state.isMetered;
        boolean isConnected = state.isConnected;
        // Below API 26 only connectivity is checked: a disconnected network returns true, and a
        // connected one returns false whether or not it is metered.
        if (Build.VERSION.SDK_INT < 26) {
            androidx.work.Logger.get().warning(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            if (!isConnected) {
                return true;
            }
        } else if (!isConnected || !state.isValidated || !isMetered) {
            return true;
        }
        return false;
    }
}
