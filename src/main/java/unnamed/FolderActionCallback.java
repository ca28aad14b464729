/*
 * Three-argument callback whose stored fields serve two branches, chosen by kind. With kind 0 it
 * reads the first argument as a flag and launches a file task coroutine in the stored scope only
 * when the flag is true. Any other kind schedules a folder task runnable on the stored activity,
 * passing the stored list, context and binding along with the dialog given as the second argument.
 * Both branches return Unit.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.galtanex.recordaudio.BaseActivity;
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class FolderActionCallback implements kotlin.jvm.functions.Function3 {
    /**
     * Chooses the branch in invoke. Each branch casts scope, state, activity and callback to
     * different types, so callers must pass values that match their kind.
     */
    public final int kind;
    public final Object scope;
    public final File file;
    public final Object state;
    public final Activity activity;
    public final Object callback;

    public FolderActionCallback(Object obj, File file, Object obj2, Activity activity, Object obj3, int i) {
        this.kind = i;
        this.scope = obj;
        this.file = file;
        this.state = obj2;
        this.activity = activity;
        this.callback = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                CoroutineScope taskScope = (CoroutineScope) this.scope;
                AdManager adManager = (AdManager) this.state;
                Function1 function1 = (Function1) this.callback;
                boolean booleanValue = (Boolean) obj;
                ResultHandler adCallback = (ResultHandler) obj2;
                ProgressDialogBinding continuation = (ProgressDialogBinding) obj3;
                // getClass on each argument throws if it is null, so a null callback or binding
                // fails before any task is launched.
                adCallback.getClass();
                continuation.getClass();
                // A false flag does nothing beyond these null checks and still returns Unit.
                if (booleanValue) {
                    CoroutineLauncher.launch(taskScope, null, null, new FileTaskCoroutine(this.file, adManager, this.activity, adCallback, function1, null, 0), 3);
                }
                return Unit.INSTANCE;
            default:
                NewPrivateFolderFilesActivity baseActivity = (NewPrivateFolderFilesActivity) this.scope;
                ArrayList fileList = (ArrayList) this.state;
                ActivityContext activityContext = (ActivityContext) this.activity;
                ActivityNewPrivateFolderFilesBinding fileItemModel = (ActivityNewPrivateFolderFilesBinding) this.callback;
                ((Boolean) obj).getClass();
                // The flag in obj is only checked for null; this branch runs whatever its value
                // is.
                Dialog adCallback2 = (Dialog) obj2;
                ProgressDialogBinding continuation2 = (ProgressDialogBinding) obj3;
                // The dialog from the second argument is handed to the runnable, which runDelayed
                // schedules with a delay of 100.
                baseActivity.runDelayed(new FolderTaskRunnable(this.file, fileList, baseActivity, activityContext, fileItemModel, adCallback2, 2), 100L);
                return Unit.INSTANCE;
        }
    }
}
