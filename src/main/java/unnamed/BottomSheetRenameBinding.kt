package unnamed

import android.widget.EditText

/** Stand-in: the rename sheet's input (ClickDispatcher2 cases 3 and else focus it). */
class BottomSheetRenameBinding(val input: EditText)
