package unnamed

/** A result launcher whose input is the contract's (an Intent, a permission, a MIME type). */
typealias ActivityResultLauncherHolder = androidx.activity.result.ActivityResultLauncher<Any?>
