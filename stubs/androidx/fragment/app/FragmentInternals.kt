// Stand-ins for two obfuscated fragment-library internals that PlaybackRunnable's kind switch
// names (cases 8 and 9): a controller with pending operations (b, e()) and a manager's
// execute-pending step (z). Only those members; they do no work.
package androidx.fragment.app

open class h {
    @JvmField val b: MutableList<Any?> = ArrayList()

    open fun e() {}
}

open class u {
    open fun z(allowStateLoss: Boolean) {}
}
