package unnamed

import android.widget.EditText

/** Stand-in: one PIN field of the PIN screen (MultiTextWatcher type 1). */
class PinInputBinding(val etInput: EditText)
