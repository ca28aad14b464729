/*
 * Guards the private folder behind a four-part passcode, with one EditText for each part. onCreate
 * inflates the binding, tints the inputs and toolbar, stores the four inputs and two controls in
 * lateinit fields, focuses the first input with the soft keyboard, and attaches text watchers and
 * key listeners. verifyPasscode reads those same fields. It must therefore run only after onCreate
 * has assigned them. It compares each trimmed input, as an Int, with its stored counterpart and
 * opens PrivateFolderActivity only when all four match.
 */
package com.galtanex.recordaudio.activities

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galtanex.recordaudio.R
import unnamed.BackClickHandler
import com.galtanex.recordaudio.BaseActivity
import unnamed.ButtonClickHandler
import unnamed.FirstPasscodeTextWatcher
import unnamed.FourthPasscodeKeyListener
import unnamed.FourthPasscodeTextWatcher
import unnamed.SecondPasscodeKeyListener
import unnamed.SecondPasscodeTextWatcher
import unnamed.ThirdPasscodeKeyListener
import unnamed.ThirdPasscodeTextWatcher
import r2.PrivateFolderLogInBinding
import unnamed.AppConfig
import unnamed.setupAds
import unnamed.MediaUtils as RecorderState
import androidx.core.content.ContextCompat as ContextCompatHelper

class PrivateFolderLogInActivity : BaseActivity() {
    lateinit var actPriFolLogInBind: PrivateFolderLogInBinding
    companion object {
        /**
         * Passed as the first argument to every preferenceStore.getInt call in this class, ahead
         * of the key string.
         */
        const val DEFAULT_VALUE = 0
    }
    lateinit var backArrowImageView: ImageView
    lateinit var firstPasscodeEditText: EditText
    lateinit var secondPasscodeEditText: EditText
    lateinit var thirdPasscodeEditText: EditText
    lateinit var fourthPasscodeEditText: EditText
    lateinit var forgotPasscodeTextView: TextView

    /**
     * Runs only when all four fields hold text. If any field is empty it returns quietly without
     * showing an error.
     */
    fun verifyPasscode() {
        val firstPasscode = firstPasscodeEditText.text.toString().trim()
        val secondPasscode = secondPasscodeEditText.text.toString().trim()
        val thirdPasscode = thirdPasscodeEditText.text.toString().trim()
        val fourthPasscode = fourthPasscodeEditText.text.toString().trim()
        if (
            firstPasscode.isNotEmpty() &&
            secondPasscode.isNotEmpty() &&
            thirdPasscode.isNotEmpty() &&
            fourthPasscode.isNotEmpty()
        ) {
            // Each part is stored under its own key, so the four parts are checked independently
            // rather than as one joined string.
            val oldFirstPasscode = preferenceStore.getInt(DEFAULT_VALUE, "First Passcode")
            val oldSecondPasscode = preferenceStore.getInt(DEFAULT_VALUE, "Second Passcode")
            val oldThirdPasscode = preferenceStore.getInt(DEFAULT_VALUE, "Third Passcode")
            val oldFourthPasscode = preferenceStore.getInt(DEFAULT_VALUE, "Fourth Passcode")
                // The comparison is numeric, so leading zeros are ignored. For example, a stored
                // 1,2,3,4 matches typed "1","2","3","4" and also "01","2","3","4".
                if (
                    oldFirstPasscode == firstPasscode.toInt() &&
                    oldSecondPasscode == secondPasscode.toInt() &&
                    oldThirdPasscode == thirdPasscode.toInt() &&
                    oldFourthPasscode == fourthPasscode.toInt()
                    ) {
                    val privateFolder = Intent(this@PrivateFolderLogInActivity, PrivateFolderActivity::class.java)
                    startActivity(privateFolder)
                    // Finishing here removes the login screen from the back stack, so pressing
                    // back from the private folder does not return to it.
                    finish()

                }
            else {
                showError(getString(R.string.enter_valid_passcode))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actPriFolLogInBind = PrivateFolderLogInBinding.inflate(layoutInflater)
        setContentView(actPriFolLogInBind.root)
        var theme = preferenceStore.getInt(DEFAULT_VALUE,"Colors")
        // Inputs use the accent colour in the light theme and white in the dark theme.
        theme = if (!isDarkTheme) RecorderState.ACCENT_COLOR else ContextCompatHelper.getColor(
            activityContext,
            R.color.white
        )
        actPriFolLogInBind.apply{
            enterPasscodeTextView.setTextColor(theme)
            firstPasscodeEditText.setTextColor(theme)
            // backgroundTintList recolours the field's own background drawable to match its text
            // colour.
            firstPasscodeEditText.backgroundTintList = ColorStateList.valueOf(theme)
            secondPasscodeEditText.setTextColor(theme)
            secondPasscodeEditText.backgroundTintList = ColorStateList.valueOf(theme)
            thirdPasscodeEditText.setTextColor(theme)
            thirdPasscodeEditText.backgroundTintList = ColorStateList.valueOf(theme)
            fourthPasscodeEditText.setTextColor(theme)
            fourthPasscodeEditText.backgroundTintList = ColorStateList.valueOf(theme)
        }
        val privateFolderToolBar = actPriFolLogInBind.toolbar
        window.apply {
            // This flag must be set for the statusBarColor assignment on the next line to take
            // effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = RecorderState.ACCENT_COLOR
        }
        privateFolderToolBar.setBackgroundColor(RecorderState.ACCENT_COLOR)
        val intent = intent
        if (intent.getStringExtra("Saved P") != null) {
            val savedPasscode = intent.getStringExtra("Saved P")!!
        }
        // These assignments must finish before any listener or verifyPasscode reads the fields.
        // Reading a lateinit property earlier throws.
        backArrowImageView = actPriFolLogInBind.backArrowImageView
        firstPasscodeEditText = actPriFolLogInBind.firstPasscodeEditText
        secondPasscodeEditText = actPriFolLogInBind.secondPasscodeEditText
        thirdPasscodeEditText = actPriFolLogInBind.thirdPasscodeEditText
        fourthPasscodeEditText = actPriFolLogInBind.fourthPasscodeEditText
        forgotPasscodeTextView = actPriFolLogInBind.forgotPasscodeTextView

        backArrowImageView.setOnClickListener(ButtonClickHandler(3, this))

        forgotPasscodeTextView.setOnClickListener(BackClickHandler(4, this))
        val foo = applicationContext
        // Focus is requested before showSoftInput so the keyboard opens for the first input.
        firstPasscodeEditText.requestFocus()
        val imm =
            foo.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(firstPasscodeEditText, 0)
        firstPasscodeEditText.addTextChangedListener(FirstPasscodeTextWatcher(this))
        secondPasscodeEditText.addTextChangedListener(SecondPasscodeTextWatcher(this))
        thirdPasscodeEditText.addTextChangedListener(ThirdPasscodeTextWatcher(this))
        fourthPasscodeEditText.addTextChangedListener(FourthPasscodeTextWatcher(this))
        // Only the second to fourth inputs get key listeners. The first input has none.
        fourthPasscodeEditText.setOnKeyListener(FourthPasscodeKeyListener(this, 2))
        thirdPasscodeEditText.setOnKeyListener(ThirdPasscodeKeyListener(this, 0))
        secondPasscodeEditText.setOnKeyListener(SecondPasscodeKeyListener(this, 0))
        // Whether ads are set up in adFrame is controlled by the AppConfig.AD_ENABLED switch.
        setupAds(show=AppConfig.AD_ENABLED, adFrame = actPriFolLogInBind.adFrame)
    }

}
