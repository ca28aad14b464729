/*
 * Shows the security-question step of private-folder registration. It is opened with four passcode
 * digits and a source as extras. onCreate inflates the layout and checks twelve required views in
 * a fixed order, reporting the first one missing. Only the back arrow, the register card and the
 * first answer field are kept, in a ViewTriple. It then tints the register card, copies the
 * passcode and source extras into fields, and attaches click actions to the back arrow and the
 * register card.
 */
package com.galtanex.recordaudio.activities

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import unnamed.ActivityComponentImpl
import unnamed.CallbackDispatcher
import unnamed.ContextAvailableInjector
import unnamed.ErrorReporter
import unnamed.FileUtils
import unnamed.MediaUtils
import unnamed.PrivateEnterQuestionActivityInjector
import unnamed.QuestionScreenAction
import unnamed.ViewFinder
import unnamed.ViewTriple

class PrivateEnterQuestionActivity : BaseActivity() {
    private var injected8: Boolean = false

    init {
        addOnContextAvailableListener(ContextAvailableInjector(this, 12))
    }

    /**
     * Each passcode field holds one digit passed in. It is empty until onCreate copies the extras,
     * and holds the text "null" if its extra is missing.
     */
    var firstPassCode: String = ""
    var secondPassCode: String = ""
    var thirdPassCode: String = ""
    var fourthPassCode: String = ""
    /**
     * Copied from the "stringIncomingSource" extra.
     */
    var incomingSource: String = ""
    /**
     * Holds three views: first the back arrow, second the register card, third the first answer
     * field. It is set only when every required view exists.
     */
    lateinit var binding: ViewTriple
    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_private_enter_question, null, false)
        // Each missingId assignment comes before its lookup, so the report names the first view
        // not found. For example, a layout lacking tvPinDesc reports that id even though all
        // earlier views were present.
        var missingId = R.id.back_arrow_image_view
        val backArrow = ViewFinder.findChildViewById(R.id.back_arrow_image_view, view) as ImageView?
        if (backArrow != null) {
            missingId = R.id.cardRegister
            val cardRegister = ViewFinder.findChildViewById(R.id.cardRegister, view) as ConstraintLayout?
            if (cardRegister != null) {
                missingId = R.id.edtFirstAnswer
                val firstAnswer = ViewFinder.findChildViewById(R.id.edtFirstAnswer, view) as EditText?
                if (firstAnswer != null) {
                    missingId = R.id.ivPvt
                    // From here on, views are only checked for presence and not kept. The layout
                    // must still contain them, or the screen reports and stays empty.
                    if (ViewFinder.findChildViewById(R.id.ivPvt, view) as ImageView? != null) {
                        missingId = R.id.llNewPvtRegisterTop
                        if (ViewFinder.findChildViewById(R.id.llNewPvtRegisterTop, view) as LinearLayout? != null) {
                            missingId = R.id.private_folder_name_text_view
                            if (ViewFinder.findChildViewById(R.id.private_folder_name_text_view, view) as TextView?
                                != null
                            ) {
                                missingId = R.id.register_layout
                                if (ViewFinder.findChildViewById(R.id.register_layout, view) as RelativeLayout?
                                    != null
                                ) {
                                    // The cast comes after the register_layout check. A root of
                                    // another type throws here instead of reaching the report.
                                    val root = view as RelativeLayout
                                    missingId = R.id.svNewPvtRegister
                                    if (ViewFinder.findChildViewById(R.id.svNewPvtRegister, view) as ScrollView?
                                        != null
                                    ) {
                                        missingId = R.id.tvCreatePin
                                        if (ViewFinder.findChildViewById(R.id.tvCreatePin, view) as TextView?
                                            != null
                                        ) {
                                            missingId = R.id.tvFirstQuestion
                                            if (ViewFinder.findChildViewById(R.id.tvFirstQuestion, view) as TextView?
                                                != null
                                            ) {
                                                missingId = R.id.tvPinDesc
                                                if (ViewFinder.findChildViewById(R.id.tvPinDesc, view) as TextView?
                                                    != null
                                                ) {
                                                    missingId = R.id.tvRegister
                                                    if (ViewFinder.findChildViewById(R.id.tvRegister, view) as TextView?
                                                        != null
                                                    ) {
                                                        // The constructor argument is passed as is, and the
                                                        // three slots are filled right after.
                                                        val holder = ViewTriple(0)
                                                        holder.first = backArrow
                                                        holder.second = cardRegister
                                                        holder.third = firstAnswer
                                                        binding = holder
                                                        setContentView(root)
                                                        applyWindowInsets(root)
                                                        // The register card is read back from the binding;
                                                        // it is also the view the register action is
                                                        // attached to below.
                                                        val registerCard: View = binding.second as ConstraintLayout
                                                        registerCard.background.setColorFilter(
                                                            PorterDuffColorFilter(
                                                                MediaUtils.blendColor,
                                                                PorterDuff.Mode.SRC_IN
                                                            )
                                                        )
                                                        val extras: Bundle? = intent.extras
                                                        // Without extras no click action is attached, and
                                                        // the screen stays open with the passcode fields
                                                        // empty.
                                                        if (extras != null) {
                                                            // getString returns null for a missing key, and
                                                            // toString turns that into the text "null", which is
                                                            // not empty. So the check below catches only extras
                                                            // present as empty strings.
                                                            firstPassCode = extras.getString("passCode1st").toString()
                                                            secondPassCode = extras.getString("passCode2nd").toString()
                                                            thirdPassCode = extras.getString("passCode3rd").toString()
                                                            fourthPassCode = extras.getString("passCode4th").toString()
                                                            incomingSource = extras.getString("stringIncomingSource").toString()
                                                            if (firstPassCode.isEmpty() || secondPassCode.isEmpty() || thirdPassCode.isEmpty() || fourthPassCode.isEmpty()) {
                                                                // finish only schedules closing. Execution
                                                                // continues, and the click actions below are still
                                                                // attached.
                                                                finish()
                                                            }
                                                            // The back arrow action gets the activity; the
                                                            // register card action gets both the binding and the
                                                            // activity.
                                                            FileUtils.setOnClickAction(
                                                                binding.first as ImageView,
                                                                QuestionScreenAction(this, 0)
                                                            )
                                                            FileUtils.setOnClickAction(registerCard, CallbackDispatcher(
                                                                28, binding, this@PrivateEnterQuestionActivity
                                                            ))
                                                        }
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
        // Reached only when some lookup returned null; no content view has been set at this point.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun injectDependencies() {
        // The flag limits injection to one run per instance.
        if (!injected8) {
            injected8 = true
            val singletonComponent =
                (generatedComponent() as PrivateEnterQuestionActivityInjector as ActivityComponentImpl).singletonComponent
            mainDispatcher = singletonComponent.mainDispatcherProvider.get()
            ioScope = singletonComponent.ioScopeProvider.get()
            internetController = singletonComponent.internetControllerProvider.get()
            inputController = singletonComponent.inputControllerProvider.get()
            sharedPref = singletonComponent.sharedPrefProvider.get()
            sessionUtils = singletonComponent.sessionUtilsProvider.get()
            appConfig = singletonComponent.appConfigProvider.get()
            appLogEvents = singletonComponent.appLogEventsProvider.get()
        }
    }
}
