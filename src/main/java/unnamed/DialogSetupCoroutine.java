/*
 * Coroutine body with two jobs selected by kind. Kind 0 fills the options list in the binding with
 * a RecordingOptionsAdapter and shows the sheet dialog; kind 1 runs a blocking database task for
 * FavouritesViewModel with five strings. invoke builds a fresh instance through create and runs
 * invokeSuspend at once, and neither branch suspends, so each call returns Unit.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogSetupCoroutine extends ContinuationBase implements Function2 {

    public final int kind;
    public final Object dialog;
    public final Object binding;
    public final Object activity;
    public final Object preferences;
    public final Serializable list;
    public final Object resultCallback;

    public DialogSetupCoroutine(Object obj, Object obj2, Object obj3, Object obj4, Serializable serializable, Object obj5, kotlin.coroutines.Continuation continuation3, int i) {
        // The arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation3);
        kind = i;
        dialog = obj;
        binding = obj2;
        activity = obj3;
        preferences = obj4;
        list = serializable;
        resultCallback = obj5;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation3) {
        int i = kind;
        Object obj2 = resultCallback;
        Serializable serializable = list;
        Object obj3 = preferences;
        Object obj4 = activity;
        Object obj5 = binding;
        Object obj6 = dialog;
        switch (i) {
            case 0:
                // Copies kind and every captured value into a new instance bound to the given
                // continuation; the casts require the same types the constructor was given for
                // that kind.
                return new DialogSetupCoroutine((OptionsSheetDialog) obj6, (RenameDialogBinding) obj5, (ActivityContext) obj4, (PreferenceStore) obj3, (ArrayList) serializable, (RenameDeleteResultCallback) obj2, continuation3, 0);
            default:
                return new DialogSetupCoroutine((FavouritesViewModel) obj6, (String) obj5, (String) obj4, (String) obj3, (String) serializable, (String) obj2, continuation3, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation3 = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0:
                return ((DialogSetupCoroutine) create(launchScope, continuation3)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DialogSetupCoroutine) create(launchScope, continuation3)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = kind;
        if (i == 0) {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // The incoming result is passed to AppUtils.rethrowFailure before any work.
            AppUtils.rethrowFailure(obj);
            OptionsSheetDialog sheetDialog = (OptionsSheetDialog) dialog;
            sheetDialog.setOnDismissListener(new SheetDismissListener());
            RecyclerView recyclerView = (RecyclerView) ((RenameDialogBinding) binding).optionsList;
            ActivityContext activityContext = (ActivityContext) activity;
            PreferenceStore preferenceStore = (PreferenceStore) preferences;
            ArrayList arrayList = (ArrayList) list;
            RenameDeleteResultCallback renameDeleteResultCallback = (RenameDeleteResultCallback) resultCallback;
            recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
            RecordingOptionsAdapter recordingOptionsAdapter = new RecordingOptionsAdapter(activityContext, preferenceStore);
            ArrayList arrayList2 = MediaUtils.items;
            // Each option click is routed to an OptionClickHandler holding the activity, the sheet
            // and the result callback.
            recordingOptionsAdapter.setItems(arrayList, new OptionClickHandler(activityContext, sheetDialog, renameDeleteResultCallback));
            recyclerView.setAdapter(recordingOptionsAdapter);
            // The sheet is shown only while the activity is alive and the sheet is not already
            // visible, which avoids attaching a window to a closing activity or showing it twice.
            if (!activityContext.isFinishing() && !activityContext.isDestroyed() && !sheetDialog.isShowing()) {
                sheetDialog.show();
            }
            return Unit.INSTANCE;
        }
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.rethrowFailure(obj);
        // In kind 1 the fields named for the dialog case hold the view model and five strings.
        AdSdkManager dao = ((FavouritesViewModel) dialog).getDao();
        String str = (String) binding;
        String str2 = (String) activity;
        String str3 = (String) preferences;
        String str4 = (String) list;
        String str5 = (String) resultCallback;
        dao.getClass();
        // Each getClass call throws NullPointerException when its string is null, before the
        // database is touched; the first string is not checked.
        str2.getClass();
        str3.getClass();
        str4.getClass();
        str5.getClass();
        // The strings reach RecordingTaskDispatcher in the order binding, resultCallback, list,
        // preferences, activity, so the last four are reversed from their field order.
        AppState.performBlocking(dao.database, false, true, new RecordingTaskDispatcher(str, str5, str4, str3, str2, 1));
        return Unit.INSTANCE;
    }
}
