package unnamed

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.galtanex.recordaudio.activities.NewPrivateFolderLoginActivity
import com.galtanex.recordaudio.activities.ResetPasscodeBActivity
import com.galtanex.recordaudio.databinding.PrivateFolderLoginBinding
import com.galtanex.recordaudio.databinding.PrivateFolderRegisterBinding

/*
 * Listeners of the older PIN screens NewPrivateFolderLoginActivity and
 * NewPrivateFolderRegisterActivity: a digit typed in a box moves on to the next box.
 */

/** The login screen's texts: 0 back (through the screen's full-screen ad), 1 "forgot passcode" (the reset screen). */
class LoginClickListener(private val activity: NewPrivateFolderLoginActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> activity.startActivity(Intent(activity, ResetPasscodeBActivity::class.java))
            else -> activity.handleBackPressed()
        }
    }
}

/**
 * A digit box: the login screen's boxes 0..3 (the digit moves on to the next box); the register
 * screen's PIN boxes 3..6 and confirm boxes 0..2 (the digit moves on; the fourth PIN box hands on
 * to the first confirm box).
 */
class PasscodeTextWatcher private constructor(
    private val binding: Any,
    private val activity: NewPrivateFolderLoginActivity?,
    private val kind: Int
) : TextWatcher {
    constructor(binding: PrivateFolderLoginBinding, activity: NewPrivateFolderLoginActivity, kind: Int) : this(binding as Any, activity, kind)
    constructor(binding: PrivateFolderRegisterBinding, kind: Int) : this(binding as Any, null, kind)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.length != 1) return
        val next: View? = when (val b = binding) {
            is PrivateFolderLoginBinding -> when (kind) {
                0 -> b.passcodeDigit2
                1 -> b.passcodeDigit3
                2 -> b.passcodeDigit4
                else -> null
            }
            is PrivateFolderRegisterBinding -> when (kind) {
                3 -> b.passcodeField2
                4 -> b.passcodeField3
                5 -> b.passcodeField4
                6 -> b.confirmField1
                0 -> b.confirmField2
                1 -> b.confirmField3
                2 -> b.confirmField4
                else -> null
            }
            else -> null
        }
        next?.requestFocus()
    }
}
