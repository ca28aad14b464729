/*
 * Drives the older login screen's PIN boxes and texts: click listeners leave through the ad or
 * open the reset screen, text watchers move focus along four boxes and run the check on the last,
 * and key listeners hand deletions to OldPasscodeBoxes. Each class branches on an index given at
 * creation, so one class serves several views.
 */
package common

import unnamed.EditTextUtils
import unnamed.OldPasscodeBoxes
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.galtanex.recordaudio.activities.PrivateFolderLogInBActivity
import com.galtanex.recordaudio.activities.ResetPasscodeBActivity
import r2.PrivateFolderLogInBinding

/** The login screen's texts: 0 back (through the screen's full-screen ad), 1 "forgot passcode" (the reset screen). */
class LogInClickListener(private val activity: PrivateFolderLogInBActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind but 1 takes the back path, so unexpected values behave like 0.
        when (kind) {
            1 -> activity.startActivity(Intent(activity, ResetPasscodeBActivity::class.java))
            else -> activity.showInterstitialAd()
        }
    }
}

/** Login boxes: 0..2 a digit moves on to the next box; the fourth box's watcher checks the PIN. */
class LogInTextWatcher(
    private val binding: PrivateFolderLogInBinding,
    private val activity: PrivateFolderLogInBActivity,
    private val index: Int
) : TextWatcher {
    /**
     * Builds the fourth box's watcher: index 3 reaches the else branch and runs validatePasscode.
     */
    constructor(activity: PrivateFolderLogInBActivity, binding: PrivateFolderLogInBinding) : this(binding, activity, 3)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Only a box holding exactly one character acts; clearing one moves nothing and checks
        // nothing.
        if (s == null || s.length != 1) return
        when (index) {
            0 -> binding.secondPasscodeEditText.requestFocus()
            1 -> binding.thirdPasscodeEditText.requestFocus()
            2 -> binding.fourthPasscodeEditText.requestFocus()
            else -> activity.validatePasscode()
        }
    }
}

/** Delete in an empty login box goes back one box. */
class LogInKeyListener(private val binding: PrivateFolderLogInBinding, private val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean = OldPasscodeBoxes.onKey(v, keyCode, event)
}
