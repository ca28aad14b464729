package unnamed

/** A mutable slot a lambda fills for a later callback; kind is the decompiler's slot type. */
class DataHolder(val kind: Int) {
    var value: Any? = null
}
