/*
 * Wires the buttons, PIN boxes and after-ad steps of the older register and reset screens, plus
 * the login screen's leave step. Saving reads both four-box rows and the answer and stops unless
 * OldPasscodeBoxes.storePasscode returns true; then RegisterAdCallback with kind 1 closes the
 * screen, in REGISTERandLOGIN mode opening the private folder screen first. Resetting checks the
 * typed answer against the screen's securityAnswer and reopens the register screen with the "Reset
 * Passcode" extra. Focus moves box by box through the text watchers.
 */
package common

import unnamed.EditTextUtils
import unnamed.MediaUtils
import unnamed.OldPasscodeBoxes
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.PrivateFolderRegisterActivityB
import com.galtanex.recordaudio.activities.ResetPasscodeBActivity
import r2.PrivateFolderLogInBinding
import com.galtanex.recordaudio.databinding.ResetPasscodeBinding

/**
 * Listeners of the older "B" PIN screens: PrivateFolderRegisterActivityB (register),
 * PrivateFolderLogInBActivity (login) and ResetPasscodeBActivity (reset by the security answer).
 * They store and check the PIN under the app's keys ("First".."Fourth Passcode", "Answer 1st",
 * "Time" once registered).
 */
object EditTextStyler {
    /** Text and underline colours of an input. */
    @JvmStatic
    fun applyColors(editText: EditText, textColor: Int, tintColor: Int) {
        editText.setTextColor(textColor)
        // A one-colour state list tints the underline the same in every state, focused or not.
        editText.backgroundTintList = ColorStateList.valueOf(tintColor)
    }
}

/** Back on the older screens (3 reset, 0 the newer register screen): leaves the screen. */
class ResetClickListener(private val kind: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every kind only finishes the activity, returning to the screen below it.
        activity.finish()
    }
}

/**
 * Kind 4, the reset screen's button: a typed answer equal to the stored one (any case) opens the
 * register screen in "Reset" mode and closes this one; otherwise a toast asks for the right answer.
 */
class ActivityClickListener(private val activity: Activity, private val kind: Int, private val binding: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only kind 4 has a branch; any other kind makes the click do nothing.
        when (kind) {
            4 -> {
                val screen = activity as ResetPasscodeBActivity
                val answer = EditTextUtils.textOf((binding as ResetPasscodeBinding).firstAnswerEditText).trim()
                // Spaces at either end are dropped and case is ignored, so " Blue " matches a
                // stored "blue"; an empty answer never opens the register screen.
                if (answer.isNotEmpty() && answer.equals(screen.securityAnswer, ignoreCase = true)) {
                    screen.startActivity(Intent(screen, PrivateFolderRegisterActivityB::class.java).putExtra("Reset Passcode", "Reset"))
                    screen.finish()
                } else {
                    screen.showToast(screen.getString(R.string.enter_correct_answer))
                }
            }
        }
    }
}

/** After a screen's full-screen ad (none without a network): kind 7 the login screen is left. */
open class LeaveScreenCallback(private val kind: Int, private val activity: Activity) : Runnable, () -> Unit {
    override fun run() {
        activity.finish()
    }

    /**
     * Runnable and the Kotlin function type share one body, so the same object serves Java callers
     * through run and Kotlin callers as a lambda.
     */
    override fun invoke() = run()
}

/**
 * The register screen's buttons: 0 save, 1 back (through the screen's full-screen ad).
 * Save: both rows complete and equal and an answer typed store the PIN, the answer and "Time".
 */
class RegisterClickListener(private val activity: PrivateFolderRegisterActivityB, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> save()
            else -> activity.showInterstitialAd()
        }
    }

    private fun save() {
        // The !! makes a missing box throw rather than read as empty; each row comes out first box
        // to fourth.
        val pin = listOf(activity.firstPasscodeEditText, activity.secondPasscodeEditText, activity.thirdPasscodeEditText, activity.fourthPasscodeEditText)
            .map { EditTextUtils.textOf(it!!).trim() }
        val confirm = listOf(activity.firstConfirmPasscodeEditText, activity.secondConfirmPasscodeEditText, activity.thirdConfirmPasscodeEditText, activity.fourthConfirmPasscodeEditText)
            .map { EditTextUtils.textOf(it!!).trim() }
        val answer = EditTextUtils.textOf(activity.binding.answerEditText).trim()
        // A false result stops here with the screen open for another try; messages from the check
        // arrive through the lambda as toasts.
        if (!OldPasscodeBoxes.storePasscode(activity, activity.getPreferenceStore(), pin, confirm, answer) { activity.showToast(it) }) return
        // Runs the saved step at once, without an ad, as kind 1.
        RegisterAdCallback(activity, 1).run()
    }
}

/**
 * After the register screen's full-screen ad: 0 (back) leaves the screen; 1 (saved) leaves it too,
 * and in "REGISTERandLOGIN" mode opens the private folder unlocked.
 */
class RegisterAdCallback(private val activity: PrivateFolderRegisterActivityB, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 0, or a save outside REGISTERandLOGIN mode, only finishes the screen.
        if (kind == 1 && activity.resetMode == "REGISTERandLOGIN") {
            // The flag is set before startActivity, so it already holds when the folder screen is
            // created.
            MediaUtils.isPrivateFolderUnlocked = true
            activity.startActivity(Intent(activity, com.galtanex.recordaudio.activities.PrivateFolderCActivity::class.java))
        }
        activity.finish()
    }
}

/** Register boxes: 4..7 the PIN row, 0..3 the confirm row; a digit moves on to the next box. */
class RegisterTextWatcher(private val activity: PrivateFolderRegisterActivityB, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.length != 1) return
        // Kinds follow typing order: PIN row 4 to 7, then confirm row 0 to 2, and any other kind
        // such as 3 goes to the answer field; e.g. a digit in kind 7 jumps to the first confirm
        // box.
        val next: View? = when (kind) {
            4 -> activity.secondPasscodeEditText
            5 -> activity.thirdPasscodeEditText
            6 -> activity.fourthPasscodeEditText
            7 -> activity.firstConfirmPasscodeEditText
            0 -> activity.secondConfirmPasscodeEditText
            1 -> activity.thirdConfirmPasscodeEditText
            2 -> activity.fourthConfirmPasscodeEditText
            else -> activity.binding.answerEditText
        }
        next?.requestFocus()
    }
}

/** Delete in an empty register box goes back one box. */
class RegisterKeyListener(private val activity: Any, private val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean = OldPasscodeBoxes.onKey(v, keyCode, event)
}

/** The login screen's after-ad step (kind 7: leave), under the name it builds it by. */
class ActivityCallback(kind: Int, activity: Activity) : LeaveScreenCallback(kind, activity)
