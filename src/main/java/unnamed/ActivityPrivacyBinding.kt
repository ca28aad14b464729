package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of activity_privacy: only its root; the screen looks its web view up itself. */
class ActivityPrivacyBinding(val root: ConstraintLayout)
