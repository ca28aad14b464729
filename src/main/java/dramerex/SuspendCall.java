/*
 * Holds the state of a suspended LockedTask.run call: the resume label, the result, a mutex and
 * saved values. When resumed, invokeSuspend stores the result, sets the top bit of label and
 * re-enters LockedTask.run with this object.
 */
package dramerex;

import unnamed.BaseContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendCall extends BaseContinuation {
    public Object savedObject;
    public String savedString;
    public Mutex mutex;
    public Object result;
    public int label;
    public final LockedTask owner;

    public SuspendCall(final LockedTask owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits; for example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return LockedTask.run(this.owner, (String) null, (Continuation) this);
    }
}
