// Stand-in name for Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl (a library internal the
// decompiled continuations extend under this obfuscated name): only the one-argument constructor.
// Java, because Kotlin code may not extend the stdlib's internal ContinuationImpl.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class BaseContinuation extends ContinuationImpl {
    public BaseContinuation(Continuation completion) {
        super(completion);
    }
}
