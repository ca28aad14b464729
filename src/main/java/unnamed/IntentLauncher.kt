package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** A registered activity-result launcher that starts screens by intent. */
typealias IntentLauncher = ActivityResultLauncher<Intent>
