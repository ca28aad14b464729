/*
 * A coroutine context element, keyed by the key the caller passes in, that carries a mutable
 * started flag. Its Companion is a ContextSupplier built with code 27.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ContinuationImpl2 extends AbstractCoroutineContextElement {
    public static final ContextSupplier Companion = new ContextSupplier(27);

    public boolean started;

    public ContinuationImpl2(CoroutineContext.Key key) {
        super(key);
    }
}
