/*
 * Shows the screen for registering a private-folder passcode typed across four entry fields,
 * repeated in four confirm fields, plus a security answer. onCreate inflates the layout, checks
 * that each needed view exists, builds the binding, colors the inputs by the day/night preference
 * and reads the intent extras. It then either wires the form through initViews or forwards to the
 * login screen and finishes. The per-field behaviour lives in the listener objects that initViews
 * attaches, each given this activity. The companion's copyFile and deleteRecursively are the file
 * helpers MoveFilesCallback uses to move a folder into the private folder.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.galtanex.recordaudio.R
import unnamed.MediaUtils as RecorderState
import androidx.core.content.ContextCompat as ContextCompatHelper
import unnamed.AppConfig
import com.galtanex.recordaudio.databinding.RegisterLayoutBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import unnamed.BackClickHandler
import com.galtanex.recordaudio.BaseActivity
import unnamed.ButtonClickHandler
import unnamed.FirstConfirmWatcher
import unnamed.FirstPasscodeWatcher
import unnamed.FourthConfirmKeyListener
import unnamed.FourthConfirmWatcher
import unnamed.FourthPasscodeWatcher
import unnamed.PasscodeKeyListener
import unnamed.SecondConfirmWatcher
import unnamed.SecondPasscodeKeyListener
import unnamed.SecondPasscodeWatcher
import unnamed.ThirdConfirmKeyListener
import unnamed.ThirdConfirmWatcher
import unnamed.ThirdPasscodeKeyListener
import unnamed.ThirdPasscodeWatcher
import unnamed.ViewFinder as ViewLookup

class PrivateFolderRegisterActivity : BaseActivity() {
    /**
     * Built in onCreate before any other member reads it; every view access in this class goes
     * through it.
     */
    lateinit var b: RegisterLayoutBinding
    /**
     * These fields are set only in initViews, so on the path that forwards to the login screen
     * they stay unset and reading one throws UninitializedPropertyAccessException.
     */
    lateinit var backArrowImageView: ImageView
    lateinit var firstPasscodeEditText: EditText
    lateinit var firstConfirmPasscodeEditText: EditText
    lateinit var firstAnswerEditText: EditText
    lateinit var secondPasscodeEditText: EditText
    lateinit var secondConfirmPasscodeEditText: EditText
    lateinit var thirdPasscodeEditText: EditText
    lateinit var thirdConfirmPasscodeEditText: EditText
    lateinit var fourthPasscodeEditText: EditText
    lateinit var fourthConfirmPasscodeEditText: EditText
    /**
     * Taken from the "Reset Passcode" extra: "Reset" keeps this form open when the Time preference
     * is set, and "private_move" makes MoveFilesCallback move a folder instead of opening the
     * login screen.
     */
    var passcodeAction: String? = null
    /**
     * Set only for "private_move"; the folder's path relative to the external files directory.
     */
    var directoryName: String? = null
    /**
     * From the "Saved" extra; passed on unchanged as "Saved P" when forwarding to the login
     * screen.
     */
    var savedPasscode: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Inflated with no parent so the root comes back unattached; it must be a RelativeLayout
        // for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_private_folder_register, null, false)

        // Looks up a required child view, failing with its resource name when the layout lacks it
        fun <T : View> requireView(id: Int): T =
            ViewLookup.findChildView<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adFrame = requireView<LinearLayout>(R.id.adFrame)
        val backArrowImage = requireView<ImageView>(R.id.back_arrow_image_view)
        // Results discarded: these calls only make onCreate fail early with the resource name if
        // the layout lacks the view.
        requireView<LinearLayout>(R.id.confirm_passcode_layout)
        val confirmPasscodeText = requireView<TextView>(R.id.confirm_passcode_text_view)
        val enterPasscodeText = requireView<TextView>(R.id.enter_passcode_text_view)
        val firstAnswer = requireView<EditText>(R.id.first_answer_edit_text)
        val firstConfirmPasscode = requireView<EditText>(R.id.first_confirm_passcode_edit_text)
        val firstPasscode = requireView<EditText>(R.id.first_passcode_edit_text)
        requireView<TextView>(R.id.first_question_text_view)
        val fourthConfirmPasscode = requireView<EditText>(R.id.fourth_confirm_passcode_edit_text)
        val fourthPasscode = requireView<EditText>(R.id.fourth_passcode_edit_text)
        requireView<LinearLayout>(R.id.passcode_layout)
        val privateFolderName = requireView<TextView>(R.id.private_folder_name_text_view)
        val registerButton = requireView<Button>(R.id.register_button)
        val registerLayout = requireView<RelativeLayout>(R.id.register_layout)
        val secondConfirmPasscode = requireView<EditText>(R.id.second_confirm_passcode_edit_text)
        val secondPasscode = requireView<EditText>(R.id.second_passcode_edit_text)
        val securityQuestion = requireView<TextView>(R.id.security_question_text_view)
        val thirdConfirmPasscode = requireView<EditText>(R.id.third_confirm_passcode_edit_text)
        val thirdPasscode = requireView<EditText>(R.id.third_passcode_edit_text)
        val toolbarView = requireView<Toolbar>(R.id.toolbar)
        // Arguments are positional and must follow the binding constructor's order; several share
        // a type, so a swap would still compile.
        b = RegisterLayoutBinding(
            view as RelativeLayout, adFrame, backArrowImage, confirmPasscodeText, enterPasscodeText,
            firstAnswer, firstConfirmPasscode, firstPasscode, fourthConfirmPasscode, fourthPasscode,
            privateFolderName, registerButton, registerLayout, secondConfirmPasscode, secondPasscode,
            securityQuestion, thirdConfirmPasscode, thirdPasscode, toolbarView
        )
        setContentView(b.root)
        val toolbar = b.toolbar
        val window = window
        // Without this flag the window does not draw the status bar background, and the
        // statusBarColor set next has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = RecorderState.DEFAULT_COLOR
        toolbar.setBackgroundColor(RecorderState.DEFAULT_COLOR)
        var color: Int
        // Day_Night true gives white, otherwise the default color; one color is then applied to
        // every input's text and underline tint and to the labels and button text.
        if (preferenceStore.getBoolean("Day_Night", false)) {
            color = ContextCompatHelper.getColor(hostActivity, R.color.white)
        } else {
            color = RecorderState.DEFAULT_COLOR
        }
        b.firstPasscodeEditText.setTextColor(color)
        b.firstPasscodeEditText.backgroundTintList = ColorStateList.valueOf(color)
        b.secondPasscodeEditText.setTextColor(color)
        b.secondPasscodeEditText.backgroundTintList = ColorStateList.valueOf(color)
        b.thirdPasscodeEditText.setTextColor(color)
        b.thirdPasscodeEditText.backgroundTintList = ColorStateList.valueOf(color)
        b.fourthPasscodeEditText.setTextColor(color)
        b.fourthPasscodeEditText.backgroundTintList = ColorStateList.valueOf(color)
        b.firstConfirmPasscodeEditText.setTextColor(color)
        b.firstConfirmPasscodeEditText.backgroundTintList = ColorStateList.valueOf(color)
        b.secondConfirmPasscodeEditText.setTextColor(color)
        b.secondConfirmPasscodeEditText.backgroundTintList = ColorStateList.valueOf(color)
        b.thirdConfirmPasscodeEditText.setTextColor(color)
        b.thirdConfirmPasscodeEditText.backgroundTintList = ColorStateList.valueOf(color)
        b.fourthConfirmPasscodeEditText.setTextColor(color)
        b.fourthConfirmPasscodeEditText.backgroundTintList = ColorStateList.valueOf(color)
        b.confirmPasscodeTextView.setTextColor(color)
        b.firstAnswerEditText.setTextColor(color)
        b.firstAnswerEditText.backgroundTintList = ColorStateList.valueOf(color)
        b.registerButton.setTextColor(color)
        b.enterPasscodeTextView.setTextColor(color)
        b.securityQuestionTextView.setTextColor(color)
        val intent = intent
        if (intent != null) {
            passcodeAction = intent.getStringExtra("Reset Passcode")
            savedPasscode = intent.getStringExtra("Saved")
        }
        // passcodeAction can only be "private_move" if it came from a non-null intent, so intent
        // is set here; the !! throws when the directory_name extra is missing.
        if (passcodeAction == "private_move") {
            directoryName = intent.getStringExtra("directory_name")!!
        }
        // With Time set, only an action equal to "Reset" ignoring case, e.g. "reset", shows the
        // form; any other action, null included, goes to the login screen. Without it the session
        // is marked logged in first and the form is shown.
        if (preferenceStore.getBoolean("Time", false)) {
            if (passcodeAction.equals("Reset", true)) {
                initViews()
            } else {
                val intent = Intent(this, PrivateFolderLogInActivity::class.java)
                intent.putExtra("Saved P", savedPasscode)
                startActivity(intent)
                finish()
            }
        } else {
            sessionStore.markLoggedIn(hostActivity, true)
            initViews()
        }
        // Runs on both paths, including after finish() has been called.
        showAd(AppConfig.showAds, b.adFrame)
    }

    /**
     * Copies the bound views into the fields and attaches one handler set; addTextChangedListener
     * adds rather than replaces, so a second call would run every watcher twice per edit.
     */
    override fun initViews() {
        backArrowImageView = b.backArrowImageView
        firstPasscodeEditText = b.firstPasscodeEditText
        secondPasscodeEditText = b.secondPasscodeEditText
        thirdPasscodeEditText = b.thirdPasscodeEditText
        fourthPasscodeEditText = b.fourthPasscodeEditText
        firstConfirmPasscodeEditText = b.firstConfirmPasscodeEditText
        secondConfirmPasscodeEditText = b.secondConfirmPasscodeEditText
        thirdConfirmPasscodeEditText = b.thirdConfirmPasscodeEditText
        fourthConfirmPasscodeEditText = b.fourthConfirmPasscodeEditText
        firstAnswerEditText = b.firstAnswerEditText
        val registerButton = b.registerButton
        registerButton.setOnClickListener(ButtonClickHandler(4, this))
        backArrowImageView.setOnClickListener(BackClickHandler(5, this))
        firstPasscodeEditText.addTextChangedListener(FirstPasscodeWatcher(this))
        secondPasscodeEditText.addTextChangedListener(SecondPasscodeWatcher(this))
        thirdPasscodeEditText.addTextChangedListener(ThirdPasscodeWatcher(this))
        fourthPasscodeEditText.addTextChangedListener(FourthPasscodeWatcher(this))
        // Key listeners go on the second to fourth field of each row, never on the first.
        fourthPasscodeEditText.setOnKeyListener(PasscodeKeyListener(this,0))
        thirdPasscodeEditText.setOnKeyListener(ThirdPasscodeKeyListener(this,1))
        secondPasscodeEditText.setOnKeyListener(SecondPasscodeKeyListener(this,1))
        firstConfirmPasscodeEditText.addTextChangedListener(FirstConfirmWatcher(this))
        secondConfirmPasscodeEditText.addTextChangedListener(SecondConfirmWatcher(this))
        thirdConfirmPasscodeEditText.addTextChangedListener(ThirdConfirmWatcher(this))
        fourthConfirmPasscodeEditText.addTextChangedListener(FourthConfirmWatcher(this))
        fourthConfirmPasscodeEditText.setOnKeyListener(FourthConfirmKeyListener(this))
        thirdConfirmPasscodeEditText.setOnKeyListener(ThirdConfirmKeyListener(this))
        secondConfirmPasscodeEditText.setOnKeyListener(PasscodeKeyListener(this,1))
    }

    /** Back leaves the screen (initViews here wires the form, so back must not call it). */
    override fun handleBackPress() {
        finish()
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun copyFile(sourceFile: File, destinationDir: File) {
            if (!sourceFile.exists())
                return
            if (!destinationDir.exists())
                destinationDir.mkdirs()
            // The destination path is joined with "/", so the copy keeps only the source's file
            // name, not its directory.
            val destinationFile = File(destinationDir.toString() + "/" + sourceFile.name)
            // Opening the source sits outside the catch, so that failure, and a failure closing
            // it, leave as IOException. Failures opening or writing the destination are caught,
            // printed and rethrown.
            val fileInputStream = FileInputStream(sourceFile)
            try {
                val fileOutputStream = FileOutputStream(destinationFile)
                try {
                    // Copies in 1024-byte chunks: a 2500-byte file is written as 1024, 1024 and
                    // 452 bytes, then read returns -1 and the loop ends.
                    val array = ByteArray(1024)
                    while (true) {
                        val read = fileInputStream.read(array)
                        if (read <= 0) break
                        fileOutputStream.write(array, 0, read)
                    }
                } finally {
                    // Closes the output even when a write throws, before the catch below sees the
                    // error.
                    fileOutputStream.close()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Anything caught that is not an IOException is wrapped in one, the type
                // MoveFilesCallback catches.
                throw if (ex is IOException) ex else IOException(ex)
            } finally {
                // A failure closing the input leaves this method as the IOException and replaces
                // any exception thrown from the try.
                fileInputStream.close()
            }
        }

        @JvmStatic
        fun deleteRecursively(file: File) {
            if (file.isDirectory) {
                // listFiles returns null when the directory cannot be read, and the !! then throws
                // NullPointerException.
                val listFiles = file.listFiles()!!
                for (file2 in listFiles) {
                    deleteRecursively(file2)
                }
            }
            file.delete()
        }
    }
}
