package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialog

/** Stand-in: the player's playlist bottom sheet (ClickDispatcher2 case 8 dismisses it). */
typealias PlaylistDialog = BottomSheetDialog
