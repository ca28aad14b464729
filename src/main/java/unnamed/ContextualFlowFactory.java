/*
 * A Flow that can produce a new Flow from a coroutine context, an int and a BufferOverflow policy.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ContextualFlowFactory extends kotlinx.coroutines.flow.Flow {
    kotlinx.coroutines.flow.Flow createFlow(CoroutineContext coroutineContext, int i, kotlinx.coroutines.channels.BufferOverflow flowBlock);
}
