package unnamed

/** A three-argument callback (shown-flag, dialog, binding / flag, quality, rate). */
typealias FunctionThreeArgs = (Any?, Any?, Any?) -> Unit
