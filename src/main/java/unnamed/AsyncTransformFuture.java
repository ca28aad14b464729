/*
 * Turns a source value into a ListenableFuture through an AsyncFunction and lets the outer future
 * follow that result. doTransform casts its input to AsyncFunction and applies it to the argument.
 * setResult casts its input to ListenableFuture, the type doTransform returns, and passes it to
 * setFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AsyncFunction;

public final class AsyncTransformFuture extends AbstractTransformFuture {
    @Override // unnamed.AbstractTransformFuture
    public final Object doTransform(Object input, Object argument) throws Exception {
        AsyncFunction asyncFunction = (AsyncFunction) input;
        ListenableFuture future = asyncFunction.apply(argument);
        // Checks the returned future against null and names the function in the message when it is
        // null.
        AppUtils.INSTANCE.checkFutureNotNull(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFunction);
        return future;
    }

    @Override // unnamed.AbstractTransformFuture
    public final void setResult(Object input) {
        setFuture((ListenableFuture) input);
    }

    public AsyncTransformFuture(ListenableFuture future, Object function) {
        super(future, function);
    }
}
