package shared

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.galtanex.recordaudio.activities.NewPrivateFolderLoginActivity
import com.galtanex.recordaudio.activities.ResetPasscodeBActivity
import com.galtanex.recordaudio.databinding.PrivateFolderLoginBinding

/*
 * Listeners of the older PIN login NewPrivateFolderLoginActivity: a digit typed in a box moves on
 * to the next box, the submit button checks the PIN, the texts go back or to the reset screen.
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

/** Kind 2, the submit button: checks the typed PIN. */
class ViewClickListener(private val activity: NewPrivateFolderLoginActivity, private val kind: Int, private val binding: PrivateFolderLoginBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> activity.checkPasscode()
        }
    }
}

/** Login boxes 0..2: a digit moves on to the next box. */
class PasscodeTextWatcher(private val binding: PrivateFolderLoginBinding, private val activity: NewPrivateFolderLoginActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.length != 1) return
        when (kind) {
            0 -> binding.passcodeDigit2.requestFocus()
            1 -> binding.passcodeDigit3.requestFocus()
            2 -> binding.passcodeDigit4.requestFocus()
        }
    }
}

/** Delete in an empty login box goes back one box. */
class PasscodeKeyListener(binding: PrivateFolderLoginBinding, kind: Int) : unnamed.PasscodeKeyListener(binding, kind)

/** The login screen's after-ad step (kind 3: leave). */
class InterstitialCallback(kind: Int, activity: Activity) : common.LeaveScreenCallback(kind, activity)

/** Text and underline colours of an input. */
object UiHelper {
    @JvmStatic
    fun applyTint(editText: EditText, textColor: Int, tintColor: Int) = common.EditTextStyler.applyColors(editText, textColor, tintColor)
}
