package unnamed;

import android.os.Build;

public final class NetworkMeteredConstraint
extends ConstraintController {
    public static final String TAG = LogManager.create("NetworkMeteredCtrlr");
    public final int constraintId;

    public NetworkMeteredConstraint(ConstraintTracker tracker) {
        super(tracker);
        this.constraintId = 7;
    }

    @Override
    public final boolean isConstrained(WorkSpecRecord workSpec) {
        // Only work that requires a metered network is governed by this controller.
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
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
        // Validation is not checked before API 26.
        if (Build.VERSION.SDK_INT < 26) {
            LogManager.getLogger().warning(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            if (!isConnected || isMetered) {
                return true;
            }
        } else if (!isConnected || !state.isValidated || isMetered) {
            return true;
        }
        return false;
    }
}
