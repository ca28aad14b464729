/*
 * Handles three actions of the purchase screen, chosen by the mode passed at construction. Mode 0
 * opens the main screen and closes this one. Mode 1 starts billing for the selected plan's product
 * and offer. Any other mode opens the privacy screen when the device is online. Each mode returns
 * Unit, except mode 1 with an unexpected plan ordinal, which returns null after
 * UnreachableBranch.fail.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import com.galtanex.recordaudio.activities.MainScreenActivity;
import com.galtanex.recordaudio.activities.PrivacyActivity;
import com.galtanex.recordaudio.activities.PurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseClickHandler implements Function1 {

    public final PurchaseActivity activity;
    public final int mode;

    public PurchaseClickHandler(PurchaseActivity purchaseActivity, int i) {
        mode = i;
        activity = purchaseActivity;
    }

    @Override
    public final Object invoke(Object arg) {
        PurchaseActivity activity;
        switch (mode) {
            case 0:
                ((Boolean)arg).booleanValue();
                activity = this.activity;
                Intent intent = new Intent(activity.getActivityContext(), MainScreenActivity.class);
                intent.putExtra("fromNotification", false);
                // Passes on whether the purchase screen was reached from the splash screen.
                intent.putExtra("MainFromSplash", activity.fromSplash);
                activity.startActivity(intent);
                // Finishing keeps back navigation from returning to the purchase screen.
                activity.finish();
                return Unit.INSTANCE;
            case 1:
                View it = (View)arg;
                activity = this.activity;
                it.getClass();
                // Plan ordinals 0, 1 and 2 map to the first, second and third products, e.g.
                // ordinal 1 selects secondProduct.
                int ordinal = activity.selectedPlan.ordinal();
                ProductDetails selectedProductDetails;
                if (ordinal == 0) {
                    selectedProductDetails = activity.firstProduct;
                } else if (ordinal == 1) {
                    selectedProductDetails = activity.secondProduct;
                } else if (ordinal == 2) {
                    selectedProductDetails = activity.thirdProduct;
                } else {
                    UnreachableBranch.fail();
                    return null;
                }
                // The same ordinal picks the offer, so product and offer always belong to one
                // plan.
                int offerOrdinal = activity.selectedPlan.ordinal();
                ProductOffer offer;
                if (offerOrdinal == 0) {
                    offer = activity.firstOffer;
                } else if (offerOrdinal == 1) {
                    offer = activity.secondOffer;
                } else if (offerOrdinal == 2) {
                    offer = activity.thirdOffer;
                } else {
                    UnreachableBranch.fail();
                    return null;
                }
                String selectedOfferToken = null;
                // With no offer loaded, the purchase is launched with a null offer token.
                if (offer != null)
                    selectedOfferToken = offer.getOfferToken();
                BillingClientWrapper billingManager = activity.billingManager;
                // A missing billing manager gives a null client and so the not-ready toast.
                BillingClient connection = billingManager != null ? (BillingClient) billingManager.getBillingClient() : null;
                // Either a CONNECTED state or isReady is enough to proceed; a disconnected client
                // shows a toast instead.
                if (connection != null && (connection.getConnectionState() == BillingClient.ConnectionState.CONNECTED || connection.isReady())) {
                    // A product that has not loaded yet blocks the purchase with a toast rather
                    // than a failed launch.
                    if (selectedProductDetails != null)
                        billingManager.launchPurchase(selectedProductDetails, selectedOfferToken);
                    else
                        MediaUtils.showToastOnMain(activity.getActivityContext(), "Product not loaded yet");
                } else
                    MediaUtils.showToastOnMain(activity.getActivityContext(), "Billing Process not ready yet");
                return Unit.INSTANCE;
            default:
                View it1 = (View)arg;
                activity = this.activity;
                it1.getClass();
                // Without a connection the user gets a toast and no navigation happens.
                if (RecorderUtils.hasInternetConnection(activity.getActivityContext()))
                    activity.startActivity(new Intent(activity.getActivityContext(), PrivacyActivity.class));
                else
                    MediaUtils.showToastOnMain(activity.getActivityContext(),
                            activity.getString(com.galtanex.recordaudio.R.string.check_net_conn));
                return Unit.INSTANCE;
        }
    }

}
