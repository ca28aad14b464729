/*
 * Suspension state for AdManager.collect: it keeps the iterator, done state and last result
 * between suspensions, and on resume sets the sign bit of label to mark a resumed call before
 * re-entering collect with itself as the continuation.
 */
package unnamed;

import java.util.Iterator;

public final class CollectContinuation
    extends BaseContinuation {
    public Iterator iterator;
    public DoneState doneState;
    public Object result;
    public int label;
    public final AdManager owner;

    public CollectContinuation(AdManager adManager, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = adManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return AdManager.collect(this.owner, null, this);
    }
}
