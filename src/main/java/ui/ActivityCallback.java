package ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 5: the older player's exit ad is over (or none was shown), so the screen closes; kind 4
 * the same for the older register screen (NewPrivateFolderRegisterActivity).
 */
public final class ActivityCallback implements Function0<Unit> {
    public final int kind;
    public final Activity activity;

    public ActivityCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Kind 4: the older register screen leaves once its back ad is over, as kind 5 does.
        if (kind == 5 || kind == 4) activity.finish();
        return Unit.INSTANCE;
    }
}
