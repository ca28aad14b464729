/*
 * Shows a feedback form and wires its buttons to callback objects. onCreate builds the views
 * through inflateBinding, which checks each required child in turn and returns null at the first
 * missing one, so onCreate stops before setContentView; otherwise the binding is set, window
 * insets and the status bar color are applied, and the click handlers and edit-text styling
 * follow. injectDependencies fills the inherited fields from the app component once, and initViews
 * just finishes the activity.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import unnamed.ActivityComponent
import unnamed.ActivityFeedbackBinding
import unnamed.ActivityResultCallback
import unnamed.AdManager
import unnamed.AnalyticsLogger
import unnamed.AudioConfig
import unnamed.CallbackDispatcher
import unnamed.CallbackDispatcher2
import unnamed.ComponentHolder
import unnamed.ErrorReporter
import unnamed.FileUtils
import unnamed.InputController
import unnamed.LocaleManager2
import unnamed.MediaUtils
import unnamed.NetworkMonitor
import unnamed.PreferenceStore
import unnamed.ViewFinder
import kotlinx.coroutines.CoroutineScope
import androidx.core.content.ContextCompat

class FeedbackActivity : BaseActivity() {
    /**
     * Assigned only in inflateBinding after every required view is found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFeedbackBinding
    /**
     * Guards injectDependencies so the component lookups and field assignments run at most once
     * per instance.
     */
    private var isInjected = false

    override fun initViews() {
        finish()
    }

    override fun injectDependencies() {
        if (!isInjected) {
            isInjected = true
            // Both casts must hold for the generated component, or a ClassCastException is thrown
            // before any field is set.
            val component = ((generatedComponent() as ComponentHolder) as ActivityComponent).appComponent
            this.mainDispatcher = component.adManagerProvider.get() as AdManager
            this.ioScope = component.coroutineScopeProvider.get() as CoroutineScope
            this.internetController = component.analyticsLoggerProvider.get() as AnalyticsLogger
            this.inputController = component.inputControllerProvider.get() as InputController
            this.sharedPref = component.preferenceStoreProvider.get() as PreferenceStore
            this.sessionUtils = component.localeManagerProvider.get() as LocaleManager2
            this.appConfig = component.appConfigProvider.get()
            this.appLogEvents = component.audioConfigProvider.get() as AudioConfig
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null result means a required view was missing, so no content view is set and no
        // listeners are attached.
        val root = inflateBinding() ?: return
        setContentView(root)
        BaseActivity.applyWindowInsets(this, root)
        MediaUtils.applyStatusBarColor(this)

        val editText = binding.suggestionsEditText as EditText

        // The cancel handler is given the binding while the back-arrow handler is given the
        // activity; each dispatcher gets its own integer argument.
        FileUtils.setOnClickAction(binding.cancelButton as TextView, CallbackDispatcher2(binding, 6))
        FileUtils.setOnClickAction(binding.backArrowImageView as ImageView, CallbackDispatcher2(this, 7))
        FileUtils.setOnClickAction(binding.submitButton as TextView, CallbackDispatcher(6, this, binding))
        editText.setBackgroundResource(R.drawable.edit_text_background)
        editText.setTextColor(
            ContextCompat.getColor(
                this.getActivityContext(),
                R.color.blackColor
            )
        )
    }

    // Inflates the layout and binds its views; returns null when a required view is missing.
    private fun inflateBinding(): LinearLayout? {
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // Lookups run in a fixed order and the first missing id short-circuits through
        // reportMissingView, so later views are never checked.
        val backArrow = ViewFinder.findChildView(R.id.back_arrow_image_view, view) as ImageView?
            ?: return reportMissingView(view, R.id.back_arrow_image_view)
        val cancelButton = ViewFinder.findChildView(R.id.cancel_button, view) as TextView?
            ?: return reportMissingView(view, R.id.cancel_button)
        // The inflated view itself is the root, so the layout's top element must be a LinearLayout
        // or this cast throws.
        val root = view as LinearLayout
        // The message and suggestions text views are required to exist but are not kept in the
        // binding.
        ViewFinder.findChildView(R.id.message_text_view, view) as TextView?
            ?: return reportMissingView(view, R.id.message_text_view)
        val submitButton = ViewFinder.findChildView(R.id.submit_button, view) as TextView?
            ?: return reportMissingView(view, R.id.submit_button)
        ViewFinder.findChildView(R.id.suggestions_text_view, view) as TextView?
            ?: return reportMissingView(view, R.id.suggestions_text_view)
        val editText = ViewFinder.findChildView(R.id.type_suggestions_edit_text, view) as EditText?
            ?: return reportMissingView(view, R.id.type_suggestions_edit_text)
        binding = ActivityFeedbackBinding(root, backArrow, cancelButton, submitButton, editText, 1)
        return root
    }

    /**
     * The Nothing? return type is a subtype of every nullable type, so "return
     * reportMissingView(...)" type-checks inside inflateBinding; if fail returns, null is passed
     * back.
     */
    private fun reportMissingView(view: View, id: Int): Nothing? {
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    companion object {
        const val RESULT_CODE: Int = 0
    }

    init {
        // Runs during construction, so the listener is registered before onCreate.
        addOnContextAvailableListener(ActivityResultCallback(this, 1))
    }
}
