package unnamed

/**
 * The progress dialog's binding as the progress-dialog callbacks receive it (their third
 * argument); the decompiled callers write it with three type arguments, which say nothing.
 */
@Suppress("unused")
typealias Continuation2<A, B, C> = ProgressDialogBinding
