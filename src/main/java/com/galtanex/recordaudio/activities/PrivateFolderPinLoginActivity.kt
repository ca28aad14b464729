/*
 * Asks for a four-part passcode before opening the private folder. onCreate inflates the layout,
 * confirms that each required view exists and binds ten of them. It colours the continue card,
 * divider, back arrow and folder name from MediaUtils, then focuses the first field with the
 * keyboard shown. It attaches a PinTextWatcher to each field, a PinKeyListener to the last three
 * fields, and PinLoginClickHandler instances to the back arrow, the forgot-pin text and the
 * continue card. verifyPasscode turns the four fields into integers and compares them with four
 * integers stored in preferences: a match starts PrivateFolderMainActivity, sets
 * MediaUtils.isPrivateFolderUnlocked and finishes this screen, while a mismatch only shows a
 * toast.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R

import unnamed.ActivityComponent
import unnamed.ActivityLanguageBinding
import unnamed.AdManager
import unnamed.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope as AppScope
import unnamed.AudioConfig
import unnamed.BooleanHashCombiner
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.ErrorReporter
import unnamed.ContextAvailableInjector as InjectOnContextAvailable
import unnamed.InputController
import unnamed.LocaleManager2
import unnamed.MediaUtils
import unnamed.NetworkMonitor
import unnamed.PinKeyListener
import unnamed.PinLoginClickHandler
import unnamed.PinLoginComponentManager
import unnamed.PinTextWatcher
import unnamed.PreferenceStore
import unnamed.FileUtils
import unnamed.MediaUtils.darkColor
import unnamed.ViewFinder

class PrivateFolderPinLoginActivity : BaseActivity() {
    /**
     * Assigned in onCreate; verifyPasscode reads the four passcode fields from it, so
     * verifyPasscode must not run before onCreate has assigned it.
     */
    lateinit var binding: ActivityLanguageBinding

    /**
     * Guard flag that makes injectDependencies run its body only once per instance; this class
     * never clears it.
     */
    @JvmField
    var injected10 = false

    override fun initViews() {
        finish()
    }

    /**
     * Fills only the base-class collaborators from the application component; the early return
     * keeps a second call from replacing them.
     */
    override fun injectDependencies() {
        if (injected10) {
            return
        }
        injected10 = true
        // The double cast throws ClassCastException if generatedComponent() is not both types.
        val appComponent = ((generatedComponent() as PinLoginComponentManager) as ActivityComponent).appComponent

        mainDispatcher = appComponent.adManagerProvider.get() as AdManager
        ioScope = appComponent.coroutineScopeProvider.get() as AppScope
        analyticsLogger = appComponent.analyticsLoggerProvider.get() as AnalyticsLogger
        inputController = appComponent.inputControllerProvider.get() as InputController
        sharedPref = appComponent.preferenceStoreProvider.get() as PreferenceStore
        sessionUtils = appComponent.localeManagerProvider.get() as LocaleManager2
        internetController = appComponent.networkMonitorProvider.get() as NetworkMonitor
        appLogEvents = appComponent.audioConfigProvider.get() as AudioConfig
    }

    /**
     * Fourteen views are looked up in a fixed order, with the passcode fields checked first,
     * fourth, second, then third; the layout becomes the content only if every lookup succeeds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflatedView = layoutInflater.inflate(R.layout.activity_private_folder_pin_login, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingViewId = R.id.back_arrow_image_view
        val backArrow = ViewFinder.findChildViewById(R.id.back_arrow_image_view, inflatedView) as ImageView?
        if (backArrow != null) {
            missingViewId = R.id.cardContinue
            val cardContinue = ViewFinder.findChildViewById(R.id.cardContinue, inflatedView) as ConstraintLayout?
            if (cardContinue != null) {
                missingViewId = R.id.edtPinFirst
                val edtPinFirst = ViewFinder.findChildViewById(R.id.edtPinFirst, inflatedView) as EditText?
                if (edtPinFirst != null) {
                    missingViewId = R.id.edtPinFourth
                    val edtPinFourth = ViewFinder.findChildViewById(R.id.edtPinFourth, inflatedView) as EditText?
                    if (edtPinFourth != null) {
                        missingViewId = R.id.edtPinSecond
                        val edtPinSecond = ViewFinder.findChildViewById(R.id.edtPinSecond, inflatedView) as EditText?
                        if (edtPinSecond != null) {
                            missingViewId = R.id.edtPinThird
                            val edtPinThird = ViewFinder.findChildViewById(R.id.edtPinThird, inflatedView) as EditText?
                            if (edtPinThird != null) {
                                missingViewId = R.id.enter_passcode_text_view
                                // The passcode prompt, ivPvt, llNewPvtLoginTop, passcode_layout
                                // and tvRegister are only checked for presence and are not kept in
                                // the binding.
                                if (ViewFinder.findChildViewById(R.id.enter_passcode_text_view, inflatedView) as TextView? != null) {
                                    missingViewId = R.id.ivPvt
                                    if (ViewFinder.findChildViewById(R.id.ivPvt, inflatedView) as ImageView? != null) {
                                        missingViewId = R.id.llNewPvtLoginTop
                                        if (ViewFinder.findChildViewById(R.id.llNewPvtLoginTop, inflatedView) as LinearLayout? != null) {
                                            missingViewId = R.id.passcode_layout
                                            if (ViewFinder.findChildViewById(R.id.passcode_layout, inflatedView) as ConstraintLayout? != null) {
                                                missingViewId = R.id.private_folder_name_text_view
                                                val privateFolderName = ViewFinder.findChildViewById(R.id.private_folder_name_text_view, inflatedView) as TextView?
                                                if (privateFolderName != null) {
                                                    // The layout root must be a ConstraintLayout;
                                                    // otherwise this cast throws before the remaining
                                                    // views are checked.
                                                    val rootLayout = inflatedView as ConstraintLayout
                                                    missingViewId = R.id.tvForgotPin
                                                    val tvForgotPin = ViewFinder.findChildViewById(R.id.tvForgotPin, inflatedView) as TextView?
                                                    if (tvForgotPin != null) {
                                                        missingViewId = R.id.tvRegister
                                                        if (ViewFinder.findChildViewById(R.id.tvRegister, inflatedView) as TextView? != null) {
                                                            missingViewId = R.id.viewForgotPin
                                                            val viewForgotPin = ViewFinder.findChildViewById<View>(R.id.viewForgotPin, inflatedView)
                                                            if (viewForgotPin != null) {
                                                                // Ten views go into the binding in this order, with
                                                                // the passcode fields passed first, fourth, second,
                                                                // third, the same order as the lookups.
                                                                binding = ActivityLanguageBinding(
                                                                    rootLayout, backArrow, cardContinue, edtPinFirst, edtPinFourth,
                                                                    edtPinSecond, edtPinThird, privateFolderName, tvForgotPin, viewForgotPin
                                                                )
                                                                // Content is set only on this fully successful path;
                                                                // a missing view skips it and falls through to the
                                                                // report at the end.
                                                                setContentView(rootLayout)
                                                                BaseActivity.applyWindowInsets(this, rootLayout)

                                                                val edtPinFirstText = binding.edtPinFirst as EditText
                                                                val continueBtnDrawable = (binding.cardContinue as ConstraintLayout).background
                                                                val mode = PorterDuff.Mode.SRC_IN
                                                                // SRC_IN keeps the shape and alpha of the card's
                                                                // background and replaces its colour with
                                                                // MediaUtils.themeColor; the back arrow below uses
                                                                // the same mode with darkColor.
                                                                continueBtnDrawable.setColorFilter(PorterDuffColorFilter(MediaUtils.themeColor, mode))
                                                                (binding.tvForgotPin as TextView).setTextColor(
                                                                    ContextColorCompat.getColor(
                                                                        activityContext, R.color.dim_grey_new))
                                                                (binding.backArrow as ImageView).setColorFilter(PorterDuffColorFilter(darkColor, mode))
                                                                (binding.privateFolderName as TextView).setTextColor(darkColor)
                                                                (binding.viewForgotPin as View).setBackgroundColor(MediaUtils.themeColor)
                                                                MediaUtils.applyStatusBarColor(activityContext)
                                                                // Focus goes to the first field before showKeyboard
                                                                // is called for it, so typing starts in the first
                                                                // field.
                                                                edtPinFirstText.requestFocus()
                                                                val controller = inputController
                                                                val editTextView = edtPinFirstText
                                                                controller.showKeyboard(editTextView)
                                                                // The back arrow, the forgot-pin text and the
                                                                // continue card share one handler class, told apart
                                                                // by 0, 1 and 2.
                                                                val handlerPinLogin = PinLoginClickHandler(this, 0)
                                                                FileUtils.setOnClickAction(binding.backArrow as ImageView, handlerPinLogin)
                                                                FileUtils.setOnClickAction(binding.tvForgotPin as TextView, PinLoginClickHandler(this, 1))
                                                                val edtPinFourthText = binding.edtPinFourth as EditText
                                                                val edtPinThirdText = binding.edtPinThird as EditText
                                                                val edtPinSecondText = binding.edtPinSecond as EditText

                                                                (binding.edtPinFirst as EditText).addTextChangedListener(PinTextWatcher(binding, this, 0))
                                                                // Each field gets its own watcher, indexed 0 to 3
                                                                // from the first field to the fourth, and all
                                                                // watchers share the binding.
                                                                edtPinSecondText.addTextChangedListener(PinTextWatcher(binding, this, 1))
                                                                edtPinThirdText.addTextChangedListener(PinTextWatcher(binding, this, 2))
                                                                edtPinFourthText.addTextChangedListener(PinTextWatcher(binding, this, 3))

                                                                // Key listeners go only on the fourth, third and
                                                                // second fields, indexed 0, 1 and 2 in that reverse
                                                                // order; the first field gets none.
                                                                edtPinFourthText.setOnKeyListener(PinKeyListener(binding, 0))
                                                                edtPinThirdText.setOnKeyListener(PinKeyListener(binding, 1))
                                                                edtPinSecondText.setOnKeyListener(PinKeyListener(binding, 2))

                                                                FileUtils.setOnClickAction(binding.cardContinue as ConstraintLayout, PinLoginClickHandler(this, 2))
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingViewId holds the id of the first
        // missing view, because each step sets it before its own lookup.
        ErrorReporter.raise("Missing required view with ID: " + inflatedView.resources.getResourceName(missingViewId))
    }

    /**
     * Reads the four fields, parses each as an integer and compares the results with the stored
     * passcode. Every outcome other than a full match or a parse failure ends in the same toast.
     */
    fun verifyPasscode() {
        var newPasscode: String
        var firstVal = 0
        var secondVal = 0
        var thirdVal = 0
        var fourthVal = 0

        // Each field's text comes from BooleanHashCombiner.trimmedText; the integer variables
        // above start at 0 and are overwritten only when parsing succeeds.
        newPasscode = BooleanHashCombiner.trimmedText(binding.edtPinFirst as EditText)
        val secondPass = BooleanHashCombiner.trimmedText(binding.edtPinSecond as EditText)
        val thirdPass = BooleanHashCombiner.trimmedText(binding.edtPinThird as EditText)
        val fourthPass = BooleanHashCombiner.trimmedText(binding.edtPinFourth as EditText)

        try {
            // Only a wholly empty entry gets the message here. If just one field is empty, for
            // example "1", "2", "", "4", the empty string reaches toInt below and throws
            // NumberFormatException.
            if (newPasscode.length == 0 && secondPass.length == 0 && thirdPass.length == 0 && fourthPass.length == 0) {
                val alertContext = activityContext
                val alertString: String = getString(R.string.enter_valid_passcode)
                MediaUtils.showToastOnMain(alertContext, alertString)
                return
            }

            // Parsing is numeric, so a field holding "07" compares equal to a stored 7, and
            // non-numeric text throws NumberFormatException into the silent catch.
            firstVal = newPasscode.toInt()
            secondVal = secondPass.toInt()
            thirdVal = thirdPass.toInt()
            fourthVal = fourthPass.toInt()

            val sharedPreferences = sharedPref.preferences
            // Each stored part is read as an Int and falls back to 0 when its key is absent.
            val passcode1 = sharedPreferences.getInt("First Passcode", 0)
            val passcode2 = sharedPreferences.getInt("Second Passcode", 0)
            val passcode3 = sharedPreferences.getInt("Third Passcode", 0)
            val passcode4 = sharedPreferences.getInt("Fourth Passcode", 0)

            // All four parts must match by position: entering 1, 2, 3, 4 against stored 1, 2, 3, 4
            // opens the folder, while 1, 2, 4, 3 falls through to the toast.
            if (passcode1 == firstVal && passcode2 == secondVal && passcode3 == thirdVal && passcode4 == fourthVal) {
                // The next screen is started and the unlock flag is set before finish(), so the
                // flag is already true when this activity finishes.
                val intent = Intent(activityContext, PrivateFolderMainActivity::class.java)
                startActivity(intent)
                MediaUtils.isPrivateFolderUnlocked = true
                finish()
            } else {
                val context = activityContext
                val message: String = getString(R.string.enter_valid_passcode)
                MediaUtils.showToastOnMain(context, message)
            }
        } catch (e: NumberFormatException) {
            // A partly filled passcode is ignored without a message.
        } catch (ignored: Exception) {
            // This catch comes after the NumberFormatException catch, so parse failures stay
            // silent; any other exception from the block shows the same passcode message.
            val context = activityContext
            val message: String = getString(R.string.enter_valid_passcode)
            MediaUtils.showToastOnMain(context, message)
        }
    }

    companion object {
        const val ZERO_PIN = 0
    }

    /**
     * Runs at construction, so the listener is registered before onCreate dispatches context
     * availability.
     */
    init {
        addOnContextAvailableListener(InjectOnContextAvailable(this, 14))
    }
}
