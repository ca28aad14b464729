// Stand-ins for two renamed Play services ads internals (FutureTransformer's delegates); only the members the file calls.
package dramerex

import com.google.common.util.concurrent.ListenableFuture

/** An ads-signal step that turns a flag into the next future. */
fun interface rq2 {
    fun a(value: Boolean?): ListenableFuture<*>
}

/** An ads-signal step that turns a count into the next future. */
fun interface u82 {
    fun a(value: Int?): ListenableFuture<*>
}
