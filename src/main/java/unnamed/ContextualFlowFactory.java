package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Builds a dl1 from the given context, integer and block.
 */
public interface ContextualFlowFactory extends dl1 {
    dl1 createFlow(CoroutineContext coroutineContext, int i, FlowBlock flowBlock);
}
