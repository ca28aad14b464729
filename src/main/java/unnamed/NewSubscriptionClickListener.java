/*
 * Runs one of three click actions for a NewSubscriptionActivity, fixed by the action number given
 * at construction, and returns Unit so it fits a Function1 callback. Each case first rejects a
 * null view through getClass. It then reads only activity state: the loaded product and billing
 * wrapper, the network check, or initViews.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galtanex.recordaudio.activities.NewSubscriptionActivity;
import com.galtanex.recordaudio.activities.PrivacyActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Handles view clicks on the subscription screen; the action id selects what a click does.
public final class NewSubscriptionClickListener implements Function1 {
    public final int action;
    public final NewSubscriptionActivity activity;

    public NewSubscriptionClickListener(NewSubscriptionActivity newSubscriptionActivity, int i) {
        this.action = i;
        this.activity = newSubscriptionActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.action;
        NewSubscriptionActivity newSubscriptionActivity = this.activity;
        View view = (View) obj;
        // Action 0 calls launchPurchase, action 1 opens the privacy screen, and any other value,
        // such as 2, runs initViews again.
        switch (i) {
            case 0: {
                int defaultIndex = NewSubscriptionActivity.DEFAULT_INDEX;
                view.getClass();
                com.android.billingclient.api.ProductDetails productDetails = newSubscriptionActivity.splashProduct;
                // With no product loaded, the click only logs. With a product but a null
                // billingManager, the click does nothing and writes no log.
                if (productDetails != null) {
                    BillingClientWrapper billingClientWrapper = newSubscriptionActivity.billingManager;
                    if (billingClientWrapper != null) {
                        billingClientWrapper.launchPurchase(productDetails, null);
                    }
                } else {
                    Log.d("Billing", "Weekly splash product not loaded yet");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int defaultIndex = NewSubscriptionActivity.DEFAULT_INDEX;
                view.getClass();
                if (RecorderUtils.hasInternetConnection(newSubscriptionActivity.getActivityContext())) {
                    Intent intent = new Intent(newSubscriptionActivity.getActivityContext(), PrivacyActivity.class);
                    // The extra settings=premium is passed to PrivacyActivity. With no connection,
                    // the check_net_conn string is shown as a toast through MediaUtils instead.
                    newSubscriptionActivity.startActivity(intent.putExtra("settings", "premium"));
                } else {
                    ArrayList arrayList = MediaUtils.items;
                    ActivityContext activityContext = newSubscriptionActivity.getActivityContext();
                    String string = newSubscriptionActivity.getString(com.galtanex.recordaudio.R.string.check_net_conn);
                    string.getClass();
                    MediaUtils.showToastOnMain(activityContext, string);
                }
                return Unit.INSTANCE;
            }
            default: {
                int defaultIndex = NewSubscriptionActivity.DEFAULT_INDEX;
                view.getClass();
                newSubscriptionActivity.initViews();
                return Unit.INSTANCE;
            }
        }
    }
}
