package unnamed

/** kotlinx's FlowCollector under the decompiled name: the collector a value is emitted to. */
typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
