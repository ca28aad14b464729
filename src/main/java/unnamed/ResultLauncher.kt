package unnamed

import androidx.activity.result.ActivityResultLauncher

/** The launcher registerForActivityResult returns, as the screens hold it (input untyped). */
typealias ResultLauncher = ActivityResultLauncher<Any?>
