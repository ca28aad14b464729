package ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 5: the older player's exit ad is over (or none was shown), so the screen closes.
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
        if (kind == 5) activity.finish();
        return Unit.INSTANCE;
    }
}
