/*
 * Mutable holder grouping a pending-update flag, subscription update parameters, an item list and
 * a token list; it has no behavior.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzca;

import java.util.ArrayList;

public final class PurchaseHolder {
    public boolean hasPendingUpdate;
    public com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams state;
    public zzca items;
    public ArrayList token;
}
