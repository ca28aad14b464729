/*
 * Guava AsyncFunction that picks its target by kind: kind 0 casts the delegate to dramerex.rq2 and
 * passes a Boolean input, while any other kind uses dramerex.u82 with an Integer input, returning
 * that call's future.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureTransformer implements AsyncFunction {
    public final int kind;
    public final Object delegate;

    public FutureTransformer(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((dramerex.rq2) this.delegate).a((Boolean) obj);
            default:
                return ((dramerex.u82) this.delegate).a((Integer) obj);
        }
    }
}
