package unnamed

import androidx.activity.result.ActivityResultLauncher

/** A launcher of one runtime-permission request (the permission name in, granted or not out). */
typealias PermissionLauncher = ActivityResultLauncher<String>
