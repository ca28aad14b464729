/*
 * Runs as a coroutine body that copies the string in holder.a into one of four static fields and
 * then calls the callback with it. The step number picks the field: 0 sets
 * RecorderUtils.pendingTag, 1 MediaUtils.folderName, 2 MediaUtils.searchQuery, and any other value
 * MediaUtils.tempPath. create copies holder, callback and step into a fresh instance for a new
 * completion. invoke builds that instance and runs invokeSuspend directly, and invokeSuspend does
 * the work without suspending.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Stores the held string in a shared setting chosen by step, then passes it to the callback.
public final class PreferenceSaveCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int step;
    public final eo3 holder;
    public final Function1 callback;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        int myStep = this.step;
        Function1 myCallback = this.callback;
        eo3 myHolder = this.holder;

        // Each branch passes its own step value, and the default maps every other value to 3, so a
        // step outside 0 to 2 still selects tempPath.
        switch (myStep) {
            case 0:
                return new PreferenceSaveCoroutine(myHolder, myCallback, completion, 0);
            case 1:
                return new PreferenceSaveCoroutine(myHolder, myCallback, completion, 1);
            case 2:
                return new PreferenceSaveCoroutine(myHolder, myCallback, completion, 2);
            default:
                return new PreferenceSaveCoroutine(myHolder, myCallback, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object outerScope, Object completion) {
        int myStep = this.step;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) outerScope;
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) completion;

        // All four branches do the same thing; the scope is only handed to create, which does not
        // use its value argument.
        switch (myStep) {
            case 0:
                return ((PreferenceSaveCoroutine) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PreferenceSaveCoroutine) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((PreferenceSaveCoroutine) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PreferenceSaveCoroutine) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int myStep = this.step;
        Function1 myCallback = this.callback;
        eo3 myHolder = this.holder;

        switch (myStep) {
            case 0: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows an exception held in the resumed result before any field
                // is written; the COROUTINE_SUSPENDED local is never returned.
                kotlin.ResultKt.throwOnFailure(result);
                // A null holder.a throws NullPointerException here, so neither the field nor the
                // callback receives null; a value that is not a String fails the cast below.
                myHolder.a.getClass();
                RecorderUtils.pendingTag = (String) myHolder.a;
                // The callback gets the same object just stored, and its return value is dropped
                // in favor of Unit.
                myCallback.invoke(myHolder.a);
                return Unit.INSTANCE;
            }
            case 1: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                ArrayList items = MediaUtils.items;
                myHolder.a.getClass();
                MediaUtils.folderName = (String) myHolder.a;
                myCallback.invoke(myHolder.a);
                return Unit.INSTANCE;
            }
            case 2: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                ArrayList items = MediaUtils.items;
                myHolder.a.getClass();
                MediaUtils.searchQuery = (String) myHolder.a;
                myCallback.invoke(myHolder.a);
                return Unit.INSTANCE;
            }
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                ArrayList items = MediaUtils.items;
                myHolder.a.getClass();
                MediaUtils.tempPath = (String) myHolder.a;
                myCallback.invoke(myHolder.a);
                return Unit.INSTANCE;
            }
        }
    }

    public PreferenceSaveCoroutine(eo3 holder, Function1 callback, kotlin.coroutines.Continuation completion, int step) {
        // Arity 2 matches the Function2 invoke(scope, continuation) shape.
        super(2, completion);
        this.step = step;
        this.holder = holder;
        this.callback = callback;
    }
}
