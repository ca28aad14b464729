/*
 * Shows a security-question screen and reads the stored answer, so the answer the user enters can
 * be checked against it. onCreate inflates the layout and looks up each required view in turn.
 * Only when every lookup succeeds does it build a RenameDialogBinding, set the content view, apply
 * the theme colours, load the answer saved under "Answer 1st" into savedAnswer, and wire the reset
 * and back buttons to callback dispatchers. If any lookup fails, it reports the resource name of
 * the first missing view and sets no content view. initViews finishes the activity.
 */
package com.galtanex.recordaudio.activities

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.CallbackDispatcher
import unnamed.CallbackDispatcher2
import unnamed.ErrorReporter
import unnamed.MediaUtils
import unnamed.PreferenceStore
import unnamed.RenameDialogBinding
import unnamed.ViewFinder
import unnamed.delayedClickListener

@AndroidEntryPoint
class NewPrivateResetPinActivity : BaseActivity() {
    lateinit var binding:RenameDialogBinding
    /**
     * Assigned only after every view has been found, so reading it on the failure path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var savedAnswer: String

    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's layout params from the XML are not applied here;
        // setContentView attaches the view later.
        val view = layoutInflater.inflate(R.layout.activity_new_private_reset_pin, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.adFrameResetBottom
        // Before each lookup, missingId is set to the id being looked up, so on failure it names
        // exactly the view that was null. For example, if cardRegister is absent, the chain stops
        // with missingId equal to R.id.cardRegister. The bottom frame, the reset_passcode text and
        // the toolbar are only checked for presence; they are not kept in the binding.
        if (ViewFinder.findChildView(R.id.adFrameResetBottom, view) as LinearLayout? != null) {
            missingId = R.id.back_arrow_image_view
            val backArrow = ViewFinder.findChildView(R.id.back_arrow_image_view, view) as ImageView?
            if (backArrow != null) {
                missingId = R.id.cardRegister
                val card = ViewFinder.findChildView(R.id.cardRegister, view) as ConstraintLayout?
                if (card != null) {
                    missingId = R.id.first_answer_edit_text
                    val answerInput = ViewFinder.findChildView(R.id.first_answer_edit_text, view) as EditText?
                    if (answerInput != null) {
                        missingId = R.id.first_question_text_view
                        val firstQuestion = ViewFinder.findChildView(R.id.first_question_text_view, view) as TextView?
                        if (firstQuestion != null) {
                            missingId = R.id.reset_button
                            val resetText = ViewFinder.findChildView(R.id.reset_button, view) as TextView?
                            if (resetText != null) {
                                missingId = R.id.reset_passcode_text_view
                                if (ViewFinder.findChildView(R.id.reset_passcode_text_view, view) as TextView? != null) {
                                    // This cast throws ClassCastException if the layout's root is
                                    // not a RelativeLayout, and that failure is not reported
                                    // through ErrorReporter.
                                    val root = view as RelativeLayout
                                    missingId = R.id.security_question_text_view
                                    val securityQuestion = ViewFinder.findChildView(R.id.security_question_text_view, view) as TextView?
                                    if (securityQuestion != null) {
                                        missingId = R.id.toolbar
                                        if (ViewFinder.findChildView(R.id.toolbar, view) as ConstraintLayout? != null) {
                                            binding = RenameDialogBinding(
                                                root,
                                                backArrow,
                                                card,
                                                answerInput,
                                                firstQuestion,
                                                resetText,
                                                securityQuestion
                                            )
                                            setContentView(root)
                                            applyWindowInsets(root)
                                            MediaUtils.applyStatusBarColor(getActivityContext())
                                            // The "" default and the elvis operator keep
                                            // savedAnswer non-null; it is empty when no answer has
                                            // been stored.
                                            savedAnswer = PreferenceStore(this).preferences
                                                .getString("Answer 1st","") ?: ""
                                            binding.apply {
                                                (securityQuestionTextView as TextView).setTextColor(MediaUtils.themeColor)
                                                (firstAnswerEditText as EditText).apply {
                                                    setTextColor(MediaUtils.themeColor)
                                                    setHintTextColor(
                                                        ContextColorCompat.getColor(
                                                            getActivityContext(),
                                                            R.color.dim_grey_new
                                                        )
                                                    )
                                                    // Tints the input's background with the theme
                                                    // colour, matching its text colour.
                                                    backgroundTintList = ColorStateList.valueOf(MediaUtils.themeColor)
                                                }
                                                (resetButton as TextView).setTextColor(screenBackgroundColor)
                                                (firstQuestionTextView as TextView).setTextColor(primaryTextColor)
                                                (cardRegister as ConstraintLayout).background.colorFilter =
                                                    PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_IN)
                                                (resetButton as TextView).delayedClickListener(
                                                    CallbackDispatcher(17, this, this@NewPrivateResetPinActivity)
                                                )
                                                (backArrowImageView as ImageView).delayedClickListener(
                                                    CallbackDispatcher2(this@NewPrivateResetPinActivity, 20)
                                                )
                                            }
                                            // Returns early so that a successful setup never
                                            // reaches the error report.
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
        // Reached only when one lookup returned null; getResourceName gives the full
        // package:type/entry name of that id.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val defaultIndex = 0
    }
}
