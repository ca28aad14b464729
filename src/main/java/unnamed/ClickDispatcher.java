/*
 * Turns a view click into one of several behaviors picked by kind, with firstArg, secondArg,
 * thirdArg and context holding that behavior's arguments as plain objects that onClick casts back.
 * Kind 0 runs a callback only while a connectivity check passes, kind 1 closes a bottom sheet and
 * reports a held value, kind 2 handles a star-rating dialog, and any other kind is passed to an
 * AppLovin handler. Each slot must hold the type its branch casts to, or onClick throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.galtanex.recordaudio.R;

import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the onClick branch; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object context;

    /**
     * Always builds kind 1, placing the activity in context and the dialog, callback and holder in
     * the three slots in the order that branch reads them.
     */
    public ClickDispatcher(ActivityContext activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog, PreloadFunction callback, DataHolder holder) {
        this.kind = 1;
        this.context = activity;
        this.firstArg = dialog;
        this.secondArg = callback;
        this.thirdArg = holder;
    }

    public ClickDispatcher(Object firstArg, Object secondArg, Object thirdArg, Object context, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AnalyticsLogger disp = (AnalyticsLogger) this.firstArg;
                View target = (View) this.secondArg;
                Function1 callback2 = (Function1) this.thirdArg;
                ActivityContext activity2 = (ActivityContext) this.context;
                if (disp.isConnected()) {
                    // Blocks repeated clicks for a second
                    target.setEnabled(false);
                    callback2.invoke(view);
                    target.postDelayed(new EnableDelayRunnable(0, target), 1000L);
                    return;
                } else {
                    // Offline, the target stays enabled, the callback is skipped and the
                    // check_internet text is shown through MediaUtils.showToastOnMain.
                    String string = androidx.core.content.ContextCompat.getString(activity2, R.string.check_internet);
                    MediaUtils.showToastOnMain(activity2, string);
                    return;
                }
            case 1:
                ActivityContext activity = (ActivityContext) this.context;
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.firstArg;
                PreloadFunction callback = (PreloadFunction) this.secondArg;
                DataHolder holder = (DataHolder) this.thirdArg;
                // The dialog is dismissed first; the callback then gets Boolean.FALSE and the
                // holder's current value.
                AppUtils.INSTANCE.dismissDialogIfShowing(activity, dialog);
                callback.invoke(Boolean.FALSE, holder.value);
                return;
            case 2:
                EventDispatcher2 disp2 = (EventDispatcher2) this.firstArg;
                FragmentActivity activity3 = (FragmentActivity) this.secondArg;
                PreferenceStore prefs = (PreferenceStore) this.thirdArg;
                SharedPreferences.Editor editor = prefs.getEditor();
                Dialog dialog2 = (Dialog) this.context;
                // The dispatcher's target must be a RatingBar; a zero rating means no star was
                // picked, so a prompt is shown and the dialog stays open.
                float rating = ((RatingBar) disp2.getTarget()).getRating();
                if (rating == 0.0f) {
                    ToastUtils.show(activity3, R.string.select_star, activity3);
                    return;
                } else {
                    // Four or five stars open the store listing; fewer only thank the user.
                    if (rating >= 4.0) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.galtanex.recordaudio"));
                        try {
                            // The launch and the isRateDone flag happen only if some activity
                            // resolves the intent; an unresolved or throwing launch leaves the
                            // flag unset, and the exception is ignored.
                            if (activity3.getPackageManager().resolveActivity(intent, 0) != null) {
                                activity3.startActivity(intent);
                                editor.putBoolean("isRateDone", true);
                                editor.apply();
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        ToastUtils.show(activity3, R.string.thanks_for_feedback, activity3);
                        editor.putBoolean("isRateDone", true);
                        editor.apply();
                    }
                    // Every non-zero rating ends here, so the dialog closes even when the store
                    // could not be opened.
                    AppUtils.INSTANCE.dismissDialogIfShowing(activity3, dialog2);
                    return;
                }
            default:
                // Forwards the view and the four stored objects to a static AppLovin method, with
                // context cast to Activity.
                com.applovin.impl.b2.U((com.applovin.impl.b2) this.firstArg, (com.applovin.impl.sdk.ad.b) this.secondArg, (com.applovin.impl.sdk.l) this.thirdArg, (Activity) this.context, view);
                return;
        }
    }
}
