/*
 * Drives the older PIN screens. Per-box TextWatchers and key listeners send every edit to
 * OldPasscodeBoxes, which moves focus, checks the login PIN or stores a new one, and the click
 * handlers pick a button's action by kind. The watcher indices 0 to 7 and the register step's
 * sublists all depend on the order of boxes(). State lives only in the activities' fields and the
 * preference store.
 */
package unnamed

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MoveFilesCallback
import com.galtanex.recordaudio.activities.PrivateFolderLogInActivity
import com.galtanex.recordaudio.activities.PrivateFolderRegisterActivity
import com.galtanex.recordaudio.activities.ResetPasscodeBActivity

/**
 * Listeners of the older PIN screens PrivateFolderLogInActivity (login) and
 * PrivateFolderRegisterActivity (register): a digit typed in a box moves on to the next box, the
 * last login box checks the PIN, delete in an empty box goes back one box, and the buttons' kinds.
 */
object OldPasscodeBoxes {
    /**
     * The older register screens' save: both PIN rows filled and equal and an answer typed, then
     * the four digits, the answer and Time stored. Each refusal and the success are told through
     * say; the result is whether the PIN was stored.
     */
    @JvmStatic
    fun storePasscode(context: android.content.Context, store: PreferenceStore, pin: List<String>, confirm: List<String>, answer: String, say: (String) -> Unit): Boolean {
        // A blank box in either row stops here first, so a half-typed PIN is reported as missing
        // input rather than as a mismatch.
        if (pin.any { it.isEmpty() } || confirm.any { it.isEmpty() }) {
            say(context.getString(R.string.enter_passcode))
            return false
        }
        // List equality compares the two rows box by box in order, so 1,2,3,4 against 1,2,4,3
        // fails.
        if (pin != confirm) {
            say(context.getString(R.string.passcode_does_not_match))
            return false
        }
        if (answer.isEmpty()) {
            say(context.getString(R.string.enter_correct_answer))
            return false
        }
        // Every box is parsed before apply() is reached, so a box that is not a number throws
        // NumberFormatException before anything is applied.
        try {
            val editor = store.editor
            editor.putInt("First Passcode", pin[0].toInt())
            editor.putInt("Second Passcode", pin[1].toInt())
            editor.putInt("Third Passcode", pin[2].toInt())
            editor.putInt("Fourth Passcode", pin[3].toInt())
            editor.putString("Answer 1st", answer)
            editor.putBoolean("Time", true)
            editor.apply()
        } catch (e: NumberFormatException) {
            say(context.getString(R.string.enter_valid_passcode))
            return false
        }
        say(context.getString(R.string.successfully_signed))
        return true
    }

    /** The boxes of a screen in entry order: the four PIN boxes, then (register) the four confirm boxes and the answer. */
    @JvmStatic
    fun boxes(activity: Any): List<EditText> = when (activity) {
        is PrivateFolderLogInActivity -> listOf(
            activity.firstPasscodeEditText, activity.secondPasscodeEditText,
            activity.thirdPasscodeEditText, activity.fourthPasscodeEditText
        )
        is PrivateFolderRegisterActivity -> listOf(
            activity.firstPasscodeEditText, activity.secondPasscodeEditText,
            activity.thirdPasscodeEditText, activity.fourthPasscodeEditText,
            activity.firstConfirmPasscodeEditText, activity.secondConfirmPasscodeEditText,
            activity.thirdConfirmPasscodeEditText, activity.fourthConfirmPasscodeEditText,
            activity.firstAnswerEditText
        )
        else -> emptyList()
    }

    /** After a digit in box index: the next box takes focus; the last login box checks the PIN. */
    @JvmStatic
    fun onDigit(activity: Any, index: Int, s: CharSequence?) {
        // Only a box holding exactly one character moves on; clearing a box (length 0) or pasting
        // several characters leaves focus where it is.
        if (s == null || s.length != 1) return
        // On login the fourth box (index 3) has no next box, so filling it runs the check instead
        // of a focus move.
        if (activity is PrivateFolderLogInActivity && index == 3) {
            activity.verifyPasscode()
            return
        }
        // On register, the last confirm box (index 7) hands focus to the answer box (index 8); an
        // index with no next box leaves focus alone.
        boxes(activity).getOrNull(index + 1)?.requestFocus()
    }

    /** Delete pressed in an empty box: the box before it takes focus (and is cleared). */
    @JvmStatic
    fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of delete counts, so one press moves back once. In a box that has
        // text, delete erases normally.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && v is EditText && v.text.isEmpty()) {
            // The previous box is found by its screen position to the left, not from the boxes()
            // list, so this depends on how the boxes are laid out.
            val previous = v.focusSearch(View.FOCUS_LEFT)
            if (previous is EditText) {
                // Clearing the box makes its watcher fire with empty text, which onDigit ignores,
                // so focus is not sent forward again.
                previous.setText("")
                previous.requestFocus()
                return true
            }
        }
        return false
    }

    /**
     * The register button: both PIN rows filled and equal, and an answer given, store the PIN
     * ("First".."Fourth Passcode"), the answer ("Answer 1st") and "Time" (registered), then go on
     * through MoveFilesCallback (login, or the folder move the screen was opened for).
     */
    @JvmStatic
    fun register(activity: PrivateFolderRegisterActivity) {
        // Trimmed, so a box holding only spaces counts as empty in storePasscode.
        val texts = boxes(activity).map { it.text.toString().trim() }
        // Indices 0 to 3 are the PIN row, 4 to 7 the confirm row and 8 the answer, following the
        // register order from boxes().
        val pin = texts.subList(0, 4)
        val confirm = texts.subList(4, 8)
        val answer = texts[8]
        // On any refusal the message has already gone through showError, and the screen stays
        // open.
        if (!OldPasscodeBoxes.storePasscode(activity, activity.preferenceStore, pin, confirm, answer) { activity.showError(it) }) return
        MoveFilesCallback(activity).onConfirm()
    }
}

/** Confirms a step of an older screen (the register screen's move/login step). */
interface ConfirmCallback {
    fun onConfirm()
}

/** Button clicks of the older PIN screens: 3 login back, 4 register button. */
class ButtonClickHandler(private val kind: Int, private val activity: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Any kind other than 4 finishes the screen, so kind 3 and any unknown kind act as
            // back.
            4 -> OldPasscodeBoxes.register(activity as PrivateFolderRegisterActivity)
            else -> (activity as android.app.Activity).finish()
        }
    }
}

/** Text clicks of the older screens: 4 login "forgot passcode" (the security-question reset), 5 register back, 1 the files screen's search cancel. */
class BackClickHandler(private val kind: Int, private val activity: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 1 is checked before the Activity cast because its captured object is a view
        // binding, not an activity.
        if (kind == 1) {
            // The private playlist files screen's search cancel: clears and closes the search field.
            val binding = activity as com.galtanex.recordaudio.databinding.ActivityPlaylistPrivateFolderFilesListBinding
            binding.searchEditText.setText("")
            binding.searchLayout.visibility = View.GONE
            binding.playlistNameTextView.visibility = View.VISIBLE
            binding.searchIcon.visibility = View.VISIBLE
            MediaUtils.hideKeyboard(binding.searchEditText)
            return
        }
        val screen = activity as android.app.Activity
        when (kind) {
            4 -> screen.startActivity(Intent(screen, ResetPasscodeBActivity::class.java))
            else -> screen.finish()
        }
    }
}

/**
 * Only afterTextChanged does work, so onDigit sees the box's final text; index is the box's
 * position in boxes().
 */
abstract class BoxWatcher(private val activity: Any, private val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = OldPasscodeBoxes.onDigit(activity, index, s)
}

/**
 * Login boxes 0 to 3; the fourth box's index 3 is what triggers verifyPasscode.
 */
class FirstPasscodeTextWatcher(activity: PrivateFolderLogInActivity) : BoxWatcher(activity, 0)
class SecondPasscodeTextWatcher(activity: PrivateFolderLogInActivity) : BoxWatcher(activity, 1)
class ThirdPasscodeTextWatcher(activity: PrivateFolderLogInActivity) : BoxWatcher(activity, 2)
class FourthPasscodeTextWatcher(activity: PrivateFolderLogInActivity) : BoxWatcher(activity, 3)

class FirstPasscodeWatcher(activity: PrivateFolderRegisterActivity) : BoxWatcher(activity, 0)
class SecondPasscodeWatcher(activity: PrivateFolderRegisterActivity) : BoxWatcher(activity, 1)
class ThirdPasscodeWatcher(activity: PrivateFolderRegisterActivity) : BoxWatcher(activity, 2)
class FourthPasscodeWatcher(activity: PrivateFolderRegisterActivity) : BoxWatcher(activity, 3)
/**
 * Register boxes 4 to 7 are the confirm row, and box 7 passes focus on to the answer box.
 */
class FirstConfirmWatcher(activity: PrivateFolderRegisterActivity) : BoxWatcher(activity, 4)
class SecondConfirmWatcher(activity: PrivateFolderRegisterActivity) : BoxWatcher(activity, 5)
class ThirdConfirmWatcher(activity: PrivateFolderRegisterActivity) : BoxWatcher(activity, 6)
class FourthConfirmWatcher(activity: PrivateFolderRegisterActivity) : BoxWatcher(activity, 7)

/** Delete in an empty PIN box goes back one box; the owner and number name the box it sits on. */
open class PasscodeKeyListener(@JvmField val owner: Any?, @JvmField val kind: Int) : View.OnKeyListener {
    /**
     * The behaviour is the same for every box, because the event's own view decides which box is
     * left.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean = OldPasscodeBoxes.onKey(v, keyCode, event)
}

class SecondPasscodeKeyListener(owner: Any, kind: Int) : PasscodeKeyListener(owner, kind)
class ThirdPasscodeKeyListener(owner: Any, kind: Int) : PasscodeKeyListener(owner, kind)
class FourthPasscodeKeyListener(owner: Any, kind: Int) : PasscodeKeyListener(owner, kind)
class ThirdConfirmKeyListener(owner: Any) : PasscodeKeyListener(owner, 1)
class FourthConfirmKeyListener(owner: Any) : PasscodeKeyListener(owner, 0)

/** The older screens' Kotlin ad call (named arguments): the screen's banner in adFrame. */
fun com.galtanex.recordaudio.BaseActivity.setupAds(show: Boolean, adFrame: android.view.ViewGroup) = showAd(show, adFrame)
