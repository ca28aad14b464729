package unnamed

/** The trash screen's chosen items (recordings, files or paths), each once, in the order chosen. */
typealias UniqueSet = java.util.LinkedHashSet<Any?>
