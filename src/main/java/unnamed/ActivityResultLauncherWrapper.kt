package unnamed

/** The launchers of the imported-recordings screen: androidx's launcher for a PickerContract. */
typealias ActivityResultLauncherWrapper = androidx.activity.result.ActivityResultLauncher<Any?>
