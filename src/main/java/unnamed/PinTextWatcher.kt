package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.galtanex.recordaudio.activities.PrivateFolderPinLoginActivity

/**
 * Watches one of the first three PIN boxes (index 0..2) of the PIN entry screen: once a digit is
 * typed there, focus moves on to the next box, so the four digits are entered in one go.
 */
class PinTextWatcher(
    val pinSecond: EditText,
    val pinThird: EditText,
    val pinFourth: EditText,
    val index: Int
) : TextWatcher {
    constructor(binding: ActivityPrivateEnterPinBinding, index: Int) :
        this(binding.pinSecond, binding.pinThird, binding.pinFourth, index)

    /**
     * The PIN login screen (PrivateFolderPinLoginActivity) watches all four boxes (index 0..3); the
     * fourth has no box after it, so a digit there moves nothing and the continue button checks
     * the PIN.
     */
    constructor(binding: ActivityLanguageBinding, activity: PrivateFolderPinLoginActivity, index: Int) :
        this(binding.edtPinSecond, binding.edtPinThird, binding.edtPinFourth, index)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Clearing a box (length 0) leaves focus where it is; the key listener moves it back.
        if (s == null || s.length != 1) {
            return
        }
        when (index) {
            0 -> pinSecond.requestFocus()
            1 -> pinThird.requestFocus()
            2 -> pinFourth.requestFocus()
        }
    }
}
