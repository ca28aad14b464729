package unnamed;

import android.app.Activity;

import com.galtanex.recordaudio.BaseActivity;
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind picks how the stored fields are cast. Kind 0 expects a TaskScope, an AdManager and a
 * Function1, and any other kind expects the activity, a list, an ActivityContext and a
 * FileItemModel, so the fields must match the kind.
 */
public final class FolderActionCallback implements FunctionThreeArgs {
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
                TaskScope taskScope = (TaskScope) this.scope;
                AdManager adManager = (AdManager) this.state;
                Function1 function1 = (Function1) this.callback;
                // A null first argument fails here on unboxing. In kind 0 the task launches only
                // when the value is true.
                boolean booleanValue = (Boolean) obj;
                AdCallback adCallback = (AdCallback) obj2;
                Continuation2 continuation = (Continuation2) obj3;
                // Null callback or continuation arguments throw NullPointerException before
                // anything is launched.
                adCallback.getClass();
                continuation.getClass();
                if (booleanValue) {
                    CoroutineLauncher.launch(taskScope, null, null, new FileTaskCoroutine(this.file, adManager, this.activity, adCallback, function1, null, 0), 3);
                }
                return Unit.a;
            default:
                BaseActivity baseActivity = (NewPrivateFolderFilesActivity) this.scope;
                ArrayList fileList = (ArrayList) this.state;
                ActivityContext activityContext = (ActivityContext) this.activity;
                FileItemModel fileItemModel = (FileItemModel) this.callback;
                ((Boolean) obj).getClass();
                AdCallback adCallback2 = (AdCallback) obj2;
                Continuation2 continuation2 = (Continuation2) obj3;
                // The folder task runs 100 ms later through the activity, not inline.
                baseActivity.runDelayed(new FolderTaskRunnable(this.file, fileList, baseActivity, activityContext, fileItemModel, adCallback2, 2), 100L);
                return Unit.a;
        }
    }
}
