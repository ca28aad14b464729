/*
 * Collects a four-digit PIN for the private folder, one digit per field. onCreate sets the content
 * view, registers a result launcher, tints the fields grey and tries to raise the keyboard, then
 * reads Source, isFromSingleItemDialogue and singleItemFilePath from the intent. Only for the
 * sources REGISTER, Reset and REGISTERandLOGIN, in any letter case, are the text watchers, key
 * listeners and confirm and back actions attached. The colour styling applies whenever the intent
 * is present. injectDependencies must have run before onCreate reads the lateinit
 * mInputController.
 */
package com.galtanex.recordaudio.activities

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import unnamed.ActivityComponentImpl
import unnamed.ActivityResultContract2
import unnamed.CallbackDispatcher
import unnamed.CallbackDispatcher2
import unnamed.CallbackRouter
import unnamed.ContextAvailableInjector
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.DispatchingThunk
import unnamed.ActivityPrivateEnterPinBinding
import unnamed.FileUtils
import unnamed.InputController
import unnamed.LazyFactory
import unnamed.MediaUtils
import unnamed.MediaUtils.darkColor
import unnamed.MediaUtils.lightColor
import unnamed.MultiTextWatcher
import unnamed.PinKeyListener
import unnamed.PinTextWatcher
import unnamed.PrivateEnterPinActivityInjector
import unnamed.ResultLauncher

class PrivateEnterPinActivity : BaseActivity() {
    /**
     * Taken from the same provider as the inherited inputController. It is lateinit, so reading it
     * before injectDependencies has run throws.
     */
    private lateinit var mInputController: InputController
    private var injected7: Boolean = false

    init {
        addOnContextAvailableListener(ContextAvailableInjector(this, 11))
    }

    /**
     * Created on the first getBinding call; all later calls share that one instance.
     */
    private val bindingLazy = LazyFactory.create(DispatchingThunk(this, 20))
    /**
     * Null until onCreate registers it.
     */
    var resultLauncher: ResultLauncher? = null
    /**
     * Holds the raw "Source" extra, or null when the extra is absent.
     */
    var source: String? = null

    /** Opened from a recording's "Add to private folder" (singleItemFilePath): after registering it moves there. */
    var isFromSingleItemDialogue: Boolean = false
    var singleItemFilePath: String? = null

    override fun initViews() {
        finish()
    }

    fun getBinding(): ActivityPrivateEnterPinBinding = bindingLazy.value as ActivityPrivateEnterPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        applyWindowInsets(getBinding().root)
        MediaUtils.applyStatusBarColor(this)
        // Registering in onCreate follows the androidx rule that result launchers are registered
        // before the activity reaches STARTED; registering later throws.
        resultLauncher = registerForActivityResult(
            ActivityResultContract2(3),
            CallbackRouter(
                this, 4
            )
        ) as ResultLauncher
        // Every field starts with the same grey tint.
        val grey: Int = ContextColorCompat.getColor(activityContext, R.color.grey_shade)
        getBinding().apply {
            pinFirst.backgroundTintList = ColorStateList.valueOf(grey)
            pinSecond.backgroundTintList = ColorStateList.valueOf(grey)
            pinThird.backgroundTintList = ColorStateList.valueOf(grey)
            pinFourth.backgroundTintList = ColorStateList.valueOf(grey)
        }

        val controller = mInputController
        val firstPinView: View = getBinding().pinFirst
        // Any exception while focusing or toggling the keyboard is swallowed, so setup continues
        // without the keyboard.
        try {
            firstPinView.requestFocus()
            controller.inputMethodManager.toggleSoftInput(2, 1)
        } catch (e: Exception) {
        }
        val intent = intent
        if (intent != null) {
            source = intent.getStringExtra("Source")
            isFromSingleItemDialogue = intent.getBooleanExtra("isFromSingleItemDialogue", false)
            singleItemFilePath = intent.getStringExtra("singleItemFilePath")
            // equals with ignoreCase works on a nullable String. "register" or "RESET" match, but
            // a null source matches none, which leaves the fields without watchers and the buttons
            // without actions.
            if (source.equals("REGISTER", ignoreCase = true) || source.equals(
                    "Reset",
                    ignoreCase = true
                ) || source.equals(
                    "REGISTERandLOGIN", ignoreCase = true
                )
            ) {
                getBinding().apply {
                    pinFirst.requestFocus()
                    inputController.showKeyboard(pinFirst)
                    // The first three fields get PinTextWatcher with indexes 0 to 2. The fourth
                    // gets a MultiTextWatcher that also receives the activity.
                    pinFirst.addTextChangedListener(PinTextWatcher(this, 0))
                    pinSecond.addTextChangedListener(PinTextWatcher(this, 1))
                    pinThird.addTextChangedListener(PinTextWatcher(this, 2))
                    pinFourth.addTextChangedListener(
                        MultiTextWatcher(
                            1,
                            this,
                            this@PrivateEnterPinActivity
                        )
                    )
                    // Key listeners are set on the fourth, third and second fields only; the first
                    // has none.
                    pinFourth.setOnKeyListener(
                        PinKeyListener(
                            this,
                            0
                        )
                    )
                    pinThird.setOnKeyListener(
                        PinKeyListener(
                            this,
                            1
                        )
                    )
                    pinSecond.setOnKeyListener(
                        PinKeyListener(
                            this,
                            2
                        )
                    )
                    FileUtils.setOnClickAction(
                        confirmButton, CallbackDispatcher(
                            27,
                            this,
                            this@PrivateEnterPinActivity
                        )
                    )
                    FileUtils.setOnClickAction(backArrow, CallbackDispatcher2(this@PrivateEnterPinActivity,
                        27
                    ))
                }
            }
            getBinding().apply {
                // HideReturnsTransformationMethod shows the typed digits as plain text instead of
                // masking them.
                pinFirst.transformationMethod = HideReturnsTransformationMethod.getInstance()
                pinSecond.transformationMethod = HideReturnsTransformationMethod.getInstance()
                pinThird.transformationMethod = HideReturnsTransformationMethod.getInstance()
                pinFourth.transformationMethod = HideReturnsTransformationMethod.getInstance()
                backArrow.setColorFilter(PorterDuffColorFilter(darkColor, PorterDuff.Mode.SRC_IN))
                dividerFirst.setBackgroundColor(lightColor)
                dividerSecond.setBackgroundColor(lightColor)
                titleText.setTextColor(darkColor)
                confirmButton.background.setColorFilter(
                    PorterDuffColorFilter(
                        MediaUtils.blendColor,
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
            return
        }
        // Reached only when getIntent() returns null; the screen closes without any styling.
        finish()
    }

    override fun injectDependencies() {
        // The flag limits injection to one run per instance, including the extra mInputController.
        if (!injected7) {
            injected7 = true
            val singletonComponent =
                (generatedComponent() as PrivateEnterPinActivityInjector as ActivityComponentImpl).singletonComponent
            mainDispatcher = singletonComponent.mainDispatcherProvider.get()
            ioScope = singletonComponent.ioScopeProvider.get()
            internetController = singletonComponent.internetControllerProvider.get()
            inputController = singletonComponent.inputControllerProvider.get()
            sharedPref = singletonComponent.sharedPrefProvider.get()
            sessionUtils = singletonComponent.sessionUtilsProvider.get()
            appConfig = singletonComponent.appConfigProvider.get()
            appLogEvents = singletonComponent.appLogEventsProvider.get()
            mInputController = singletonComponent.inputControllerProvider.get()
        }
    }
}
