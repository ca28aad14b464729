/*
 * Runs one of two suspend actions picked by kind: kind 0 calls owner.transform with flow and
 * value, any other kind collects owner.upstream.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendCollectLambda(
    private val kind: Int,
    private val owner: FlowOwner,
    private val flow: FlowCollector,
    private val value: Any? = null
) {
    suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.transform(flow, value)
            else -> {
                val eo = DataHolder(0)
                owner.upstream.collect(FlowCollectorImpl(eo, scope, owner, flow))
            }
        }
    }
}
