/*
 * Kotlin Function1 click callback for the PIN login activity whose action depends on mode: 0
 * finishes the activity, 1 opens NewPrivateResetPinActivity and then finishes, and any other value
 * calls verifyPasscode. Every branch returns Unit.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galtanex.recordaudio.activities.NewPrivateResetPinActivity;
import com.galtanex.recordaudio.activities.PrivateFolderPinLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PinLoginClickHandler implements Function1 {
    public final int mode;

    public final PrivateFolderPinLoginActivity activity;

    public PinLoginClickHandler(PrivateFolderPinLoginActivity privateFolderPinLoginActivity, int i) {
        this.mode = i;
        this.activity = privateFolderPinLoginActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit2 = Unit.INSTANCE;
        PrivateFolderPinLoginActivity privateFolderPinLoginActivity = this.activity;
        View it = (View) obj;
        switch (this.mode) {
            case 0:
                int i = PrivateFolderPinLoginActivity.ZERO_PIN;
                privateFolderPinLoginActivity.finish();
                return unit2;
            case 1:
                int i2 = PrivateFolderPinLoginActivity.ZERO_PIN;
                // Because finish() runs after startActivity, the login screen is closed, and
                // leaving the reset screen does not return to it.
                privateFolderPinLoginActivity.startActivity(new Intent(privateFolderPinLoginActivity.getActivityContext(), NewPrivateResetPinActivity.class));
                privateFolderPinLoginActivity.finish();
                return unit2;
            default:
                int i3 = PrivateFolderPinLoginActivity.ZERO_PIN;
                privateFolderPinLoginActivity.verifyPasscode();
                return unit2;
        }
    }
}
