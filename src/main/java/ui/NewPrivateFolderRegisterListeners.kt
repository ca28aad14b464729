package ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewPrivateFolderRegisterActivity
import com.galtanex.recordaudio.databinding.PrivateFolderRegisterBinding
import unnamed.EditTextUtils
import unnamed.MediaUtils

/*
 * Listeners of the older register screen NewPrivateFolderRegisterActivity: a digit typed in a box
 * moves on to the next box, the register button stores the PIN, the answer and "Time".
 */

/** PIN boxes 3..6 and confirm boxes 0..2: a digit moves on to the next box (the fourth PIN box to the first confirm box). */
class PasscodeTextWatcher(private val binding: PrivateFolderRegisterBinding, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.length != 1) return
        val next: View? = when (kind) {
            3 -> binding.passcodeField2
            4 -> binding.passcodeField3
            5 -> binding.passcodeField4
            6 -> binding.confirmField1
            0 -> binding.confirmField2
            1 -> binding.confirmField3
            2 -> binding.confirmField4
            else -> null
        }
        next?.requestFocus()
    }
}

/** Kind 2, the fourth confirm box: a digit hands on to the answer field. */
class PasscodeFocusWatcher(private val kind: Int, private val activity: NewPrivateFolderRegisterActivity, private val binding: PrivateFolderRegisterBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (kind == 2 && s != null && s.length == 1) binding.submitButton.requestFocus()
    }
}

/** Delete in an empty register box goes back one box. */
class PasscodeKeyListener(binding: PrivateFolderRegisterBinding, kind: Int) : unnamed.PasscodeKeyListener(binding, kind)

/** Back (kind 0): through the screen's full-screen ad, then leaving. */
class ResetClickListener(private val kind: Int, private val activity: NewPrivateFolderRegisterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.handleBackPressed()
    }
}

/** Text and tint colours of a field or button. */
object ViewTintHelper {
    @JvmStatic
    fun applyTint(view: TextView, textColor: Int, tintColor: Int) {
        view.setTextColor(textColor)
        view.backgroundTintList = android.content.res.ColorStateList.valueOf(tintColor)
    }
}

/** The register screen's buttons: 0 register, 1 "log in" (its login screen). */
class RegisterClickListener(private val screen: NewPrivateFolderRegisterActivity, private val binding: PrivateFolderRegisterBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> registerNew(screen, binding)
            else -> {
                screen.startActivity(Intent(screen, com.galtanex.recordaudio.activities.NewPrivateFolderLoginActivity::class.java))
                screen.finish()
            }
        }
    }
}

/**
 * The newer register screen's register button: both rows complete and equal and an answer typed
 * store the PIN, the answer and "Time"; in "REGISTERandLOGIN" mode the private folder opens
 * unlocked; the screen closes.
 */
private fun registerNew(screen: com.galtanex.recordaudio.activities.NewPrivateFolderRegisterActivity, binding: com.galtanex.recordaudio.databinding.PrivateFolderRegisterBinding) {
    val pin = listOf(binding.passcodeField1, binding.passcodeField2, binding.passcodeField3, binding.passcodeField4).map { EditTextUtils.textOf(it).trim() }
    val confirm = listOf(binding.confirmField1, binding.confirmField2, binding.confirmField3, binding.confirmField4).map { EditTextUtils.textOf(it).trim() }
    val answer = EditTextUtils.textOf(binding.submitButton).trim()
    if (!unnamed.OldPasscodeBoxes.storePasscode(screen, screen.getPreferenceStore(), pin, confirm, answer) { screen.showToast(it) }) return
    if (screen.resetPasscode == "REGISTERandLOGIN") {
        MediaUtils.isPrivateFolderUnlocked = true
        screen.startActivity(Intent(screen, com.galtanex.recordaudio.activities.NewPrivateFolderActivity::class.java))
    }
    screen.finish()
}
