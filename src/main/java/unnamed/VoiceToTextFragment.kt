/*
 * Runs continuous speech-to-text dictation with the platform SpeechRecognizer, keeping final
 * results in a running transcript and showing partial results live in an editable field. The mic
 * button asks for RECORD_AUDIO. startRecognition then checks the premium flag, the stored usage
 * total and the view model's countdown, creates the recognizer, builds the intent from the saved
 * language and starts listening. The listener keeps restarting listening after results, no-match
 * and speech-timeout errors for as long as isListening stays true. That flag is the state shared
 * by the listener, the play/pause toggle, the countdown collector and onPause; stopRecognition,
 * showIdleState and onDestroyView clear it and destroy the recognizer. For free users, a countdown
 * reaching zero ends the session and opens a time-up dialog, and dismissing that dialog resets the
 * screen.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewLanguageActivity
import com.galtanex.recordaudio.activities.PurchaseActivity
import unnamed.FileUtils.buildLanguageList

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VoiceToTextFragment : BaseFragment(R.layout.fragment_voice_to_text) {

    @Inject
    override lateinit var adManager: AdManager

    /**
     * Set in onViewCreated and nulled in onDestroyView. The many binding!! uses below throw if
     * they run outside that window, so late callbacks use binding?. instead.
     */
    @JvmField var binding: FragmentVoiceToTextBinding? = null
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * True only between a successful startListening call and the next stop, pause or destroy.
     * Every restart path in the listener checks it, so clearing it is what ends continuous
     * dictation.
     */
    private var isListening = false
    private var isRecognizing = false
    var startTime = 0L
    /**
     * Committed transcript built from final results only. Partial results are shown on top of it
     * but never stored, and resetUi clears it.
     */
    private var recognizedText = ""

    val speechViewModel: RecordingTimerViewModel by viewModels()

    private val subscriptionViewModel: SubscriptionViewModel by viewModels()
    /**
     * Filled once in onViewCreated and read by populateLanguage; startRecognition builds its own
     * fresh list.
     */
    private var languages: ArrayList<LanguageSelectionModel>? = null
    @JvmField var timeUpDialog: Dialog? = null
    /**
     * Compared in isTimeLimitReached against the stored "totalVoiceRecordingTime" preference; a
     * stored value of 600 or more blocks starting.
     */
    private val recordingLimit = 600L
    lateinit var languageLauncher: ActivityResultLauncher<Intent>
    private val mainHandler = Handler(Looper.getMainLooper())
    private var firstResume = true



    /**
     * Registered at construction, as the Activity Result API requires for this launcher; it is
     * launched from the mic button in onViewCreated.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            startRecognition()
        } else {
            // A denied permission leaves isListening untouched and only shows a toast, so the
            // screen stays in whatever state it had.
            isRecognizing = false
            MediaUtils.showToastOnMain(
                appContext,
                getString(R.string.mic_permission_denied)
            )

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }


    /**
     * Shows the flag and name of the saved language. For example, if the saved code matches the
     * entry at index 2, that entry is shown; an unmatched code (indexOfFirst gives -1) falls back
     * to index 0.
     */
    private fun populateLanguage(binding: FragmentVoiceToTextBinding) {
        val saveLanguage = appConfig.getSelectedLanguage()
        val lng = languages?.indexOfFirst { it.shortFom == saveLanguage }
            ?.takeIf { it != -1 }
            ?: 0
        // A null list gives a null index, turned into 0 by the elvis, and then a null entry, so
        // the method returns without touching the views.
        val language = languages?.get(lng) ?: return
        binding.ivFlagSpeakLang.setImageResource(language.flagImage)
        binding.tvLangSpeakName.text = language.langName
        MediaUtils.logToFile("voicetotext_selectlang_${language.langName}")
    }


    /**
     * Returns the screen to its empty start state: stops any session, clears the committed
     * transcript and the field, hides the export controls and shows the language picker and mic
     * button again.
     */
    fun resetUi() {
        // The time-up dialog's dismiss listener runs after onDestroyView has dropped the binding.
        binding?.apply {
            // Runs stopRecognition only while a binding exists, because stopRecognition itself
            // dereferences binding with !!.
            stopRecognition()
            recognizedText = ""

            // Default view state
            textView2.show()
            tvSpeakToText.setText("")

            // Hide export/save controls
            clAnimation.hide()
            clSave.hide()
            ivShare.hide()
            ivCopy.hide()
            tvTitle.hide()

            // Show language picker and mic button
            clLangSpeak.show()
            ivHomeNewRecord.show()
        }
    }

    /**
     * Builds and shows the upsell dialog. It is reached when the stored limit is hit, when the
     * countdown reaches zero, or through the auto-stop runnable.
     */
    fun showTimeUpDialog() {
        if (isPremiumUser()) return
        // Guards against stacking a second dialog and against building one while the fragment is
        // detached, where layoutInflater and the resources would not be usable.
        if (timeUpDialog?.isShowing == true || !isAdded) return

        val dialogBinding =
            DialogTimeUpOfferBinding.inflate(layoutInflater)

        timeUpDialog = Dialog(appContext).apply {
            setContentView(dialogBinding.root)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Width is 90% of the screen width; on a 1080-pixel-wide display that gives (1080 *
            // 0.9).toInt() = 972 pixels. Height wraps the content.
            window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            dialogBinding.btnBuyNow.setOnClickListener {
                // Dismissing before starting the purchase screen also fires the dismiss listener,
                // so the screen is reset before the user leaves it.
                dismiss()
                activity?.apply {
                    startActivity(
                        Intent(
                            this@apply,
                            PurchaseActivity::class.java
                        ).putExtra("showTrialFirst", true)
                    )
                }
            }

            dialogBinding.ivDismiss.setOnClickListener {
                dismiss()
            }

            dialogBinding.btnWatchAd.setOnClickListener {
                dismiss()
                adManager.showRewardedAd(requireActivity())
            }

            // Every way of closing the dialog, including each button, back, or a tap outside, goes
            // through here, so after any time-up dialog the transcript is cleared.
            setOnDismissListener {
                // reset UI when dialog is dismissed
                resetUi()
            }
        }

        timeUpDialog?.show()
    }


    fun isPremiumUser(): Boolean {
        return appConfig.isPremium()
    }

    /**
     * Re-applies colours on each onResume as well as at view creation. The language pill's
     * background gets a tint, and the tick/cancel icon tint follows the "Day_Night" preference.
     */
    private fun applyTheme() {
        binding!!.apply {
            clLangSpeak.background.setColorFilter(
                PorterDuffColorFilter(
                    colorOf(R.color.blue_stt),
                    PorterDuff.Mode.SRC_ATOP
                )
            )

            val iconTick = ContextCompat.getDrawable(appContext, R.drawable.ic_tick_save_rec_new)
            val iconCancel = ContextCompat.getDrawable(appContext, R.drawable.ic_cancel_discard_rec_new)
            tvLangSpeakName.setTextColor(colorOf(R.color.blackColor))
            tvSpeakToText.setTextColor(colorOf(R.color.blackColor))

            // The preference true selects nightIconColor; false or missing selects dayIconColor.
            if (appConfig.prefs.getBoolean("Day_Night", false)) {
                val modeColor = nightIconColor
                iconTick?.setColorFilter(
                    PorterDuffColorFilter(
                        colorOf(modeColor),
                        PorterDuff.Mode.SRC_IN
                    )
                )
                iconCancel?.setColorFilter(
                    PorterDuffColorFilter(
                        colorOf(modeColor),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            } else {
                iconTick?.setColorFilter(
                    PorterDuffColorFilter(
                        colorOf(dayIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                )
                iconCancel?.setColorFilter(
                    PorterDuffColorFilter(
                        colorOf(dayIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
        }
    }


    override fun onPause() {
        super.onPause()

        // Only stop if not actively continuing listening
        if (!isListening) {
            stopRecognition()
        }
    }

    /**
     * Hides the countdown label on resume for premium users. The reverse case, showing it again
     * for free users, happens only in onViewCreated and showIdleState.
     */
    override fun onResume() {
        super.onResume()
        applyTheme()
        if (isPremiumUser()) {
            binding!!.tvDuration.hide()
        }

        if (firstResume) {
            firstResume = false
        }

    }

    /**
     * Flags are cleared before the dialog is dismissed and the recognizer destroyed, so any
     * listener callback or dismiss message that arrives later sees isListening false and a null
     * binding, and does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending auto-stop before the view goes away, so it cannot call stopRecognition
        // on a null binding.
        mainHandler.removeCallbacks(autoStopRunnable)
        isListening = false
        isRecognizing = false
        timeUpDialog?.dismiss()
        timeUpDialog = null
        binding = null
        // stopListening, cancel, then destroy releases the recognizer; it is recreated on the next
        // startRecognition. The same order is used in showIdleState and stopRecognition.
        speechRecognizer?.apply {
            stopListening()
            cancel()
            destroy()
        }
        speechRecognizer = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsLogger.logEvent("tab_voice_to_text_launched")

        binding = FragmentVoiceToTextBinding.bind(view)
        subscriptionViewModel
        val binding = binding!!

        // Saves whatever is in the field at the moment of the click, including manual edits, and
        // then resets. Blank or whitespace-only text shows a prompt instead.
        binding.llSave.setSafeClickListener {
            if (hasRecognizedText()) {
                speechViewModel.saveText(this.binding!!.tvSpeakToText.text.toString())
                resetUi()
            } else {
                MediaUtils.showToastOnMain(
                    appContext,
                    getString(R.string.please_speak_something_first)
                )
            }
        }
        binding.llDiscard.setSafeClickListener {
            resetUi()
        }

        // Runs on each view creation; a RESULT_OK makes populateLanguage re-read the selection
        // from appConfig rather than from the result intent.
        languageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Uses the field, not the local binding, because the result can arrive after the
                // view has been destroyed and recreated.
                this.binding?.let { populateLanguage(it) }
            }
        }
        languages = buildLanguageList(appContext)
        populateLanguage(binding)

        // Copies the field text as shown, which while listening may include a partial result.
        binding.ivCopy.setSafeClickListener {
            val clipboard = appContext.getSystemService(ClipboardManager::class.java)
            clipboard?.setPrimaryClip(
                ClipData.newPlainText("text", binding.tvSpeakToText.text.toString())
            )
        }

        binding.ivShare.setSafeClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, binding.tvSpeakToText.text.toString())
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }

        // Toggles between pausing through showIdleState, which keeps the countdown, and starting
        // again; here the permission prompt is skipped.
        binding.ivPlayPaus.setOnClickListener {
            if (isListening) {
                showIdleState()
            } else {
                startRecognition()
            }
        }

        // Each new session starts with the permission request, and the launcher callback starts
        // recognition once the permission is granted.
        binding.ivHomeNewRecord.setSafeClickListener {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }

        // Recognition is stopped whenever this shared recording state becomes true. The observer
        // is tied to the view's lifetime, so it stops with the view.
        MediaUtils.recordingListeners.observe(viewLifecycleOwner) { isRecording ->
            if (isRecording == true) {
                stopRecognition()
            }
        }
        applyTheme()

        // The countdown label is visible only for free users.
        MediaUtils.setViewVisible(this.binding!!.tvDuration, isPremiumUser().not())

        // Language selection
        binding.clLangSpeak.setSafeClickListener {
            // The picker opens after the 1000 ms blocking dialog. isAdded is checked again because
            // the fragment may have been detached during that delay.
            RecorderUtils.showBlockingProgressDialog(requireActivity(), "Please wait...", 1000L) {
                if (isAdded) {
                    languageLauncher.launch(
                        Intent(
                            requireActivity(),
                            NewLanguageActivity::class.java
                        ).apply {
                            putExtra("FromSplash", "fromSTT")
                            putExtra("title", getString(R.string.select_language))
                        })
                }
            }
        }

        // Collection runs only while the view is at least STARTED and is cancelled below that
        // state, so the countdown is not acted on in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                speechViewModel.elapsedFlow.collect { state ->
                    if (isPremiumUser() || !isListening) return@collect
                    // Ends a free, listening session once the countdown hits zero or below.
                    // onElapsedState applies the same rule to a single state passed in.
                    if (state.timeLeft <= 0L) {
                        stopRecognition()
                        showTimeUpDialog()
                    }
                }
            }
        }
    }


    // Pauses listening without cancelling the countdown timer
    private fun showIdleState() {
        // Unlike stopRecognition, this does not cancel the view model timer. The recognizer is
        // still destroyed, and startRecognition makes a new one.
        mainHandler.removeCallbacks(autoStopRunnable)
        isRecognizing = false
        isListening = false
        binding!!.waveAnim.pauseAnimation()
        binding!!.ivPlayPaus.setImageResource(R.drawable.ic_play)
        speechRecognizer?.apply {
            stopListening()
            cancel()
            destroy()
        }
        speechRecognizer = null

        // Chooses between two layouts: with text, the export/save controls appear and the
        // placeholder hides; without text, the reverse.
        val hasText = hasRecognizedText()
        MediaUtils.setViewVisible(binding!!.textView2, !hasText)

        MediaUtils.setViewVisible(binding!!.clAnimation, hasText)
        MediaUtils.setViewVisible(binding!!.clSave, hasText)
        MediaUtils.setViewVisible(binding!!.ivShare, hasText)
        MediaUtils.setViewVisible(binding!!.ivCopy, hasText)
        MediaUtils.setViewVisible(binding!!.tvTitle, hasText)
        MediaUtils.setViewVisible(binding!!.tvDuration, !isPremiumUser())
        binding!!.ivHomeNewRecord.show()
    }

    /**
     * Premium users never reach the limit. Free users reach it when the stored total is at least
     * recordingLimit, so 599 passes and 600 blocks.
     */
    fun isTimeLimitReached(): Boolean {
        return !isPremiumUser() && appConfig.prefs.getLong(
            "totalVoiceRecordingTime",
            0L
        ) >= recordingLimit
    }

    fun hasRecognizedText(): Boolean {
        // A null or whitespace-only field counts as empty, so "  " gives false.
        val hasText = binding!!.tvSpeakToText.text?.toString().orEmpty().isNotBlank()
        return hasText
    }


    /**
     * Returns false when blocked or when starting throws, and true when listening started or was
     * already running. The calls run in order: the stored total, then the countdown, then the
     * start itself.
     */
    fun startRecognition(): Boolean {
            mainHandler.removeCallbacks(autoStopRunnable)
            if (isTimeLimitReached()) {
                showTimeUpDialog()
                return false
            }

            if (!isPremiumUser()) {
                // A countdown already at zero or below moves the screen to the idle layout before
                // the dialog is shown, so the export controls reflect any text already captured.
                if (speechViewModel.elapsedFlow.value.timeLeft <= 0L) {
                    showIdleState()
                    showTimeUpDialog()
                    return false
                }
            }
            // When already listening, nothing below runs and the method falls through to the final
            // true.
            if (!isListening) {
                binding!!.waveAnim.resumeAnimation()
                binding!!.ivPlayPaus.setImageResource(R.drawable.ic_new_pause)
                isRecognizing = true

                // The recognizer is created lazily and wired to a fresh listener. It is null after
                // every stop, pause or destroy path, so each new session gets a new instance.
                if (speechRecognizer == null) {
                    speechRecognizer = SpeechRecognizer.createSpeechRecognizer(appContext)
                    speechRecognizer?.setRecognitionListener(SpeechRecognitionListener())
                }

                // Rebuilt on every start, so a language chosen since the last session is used. The
                // listener's restart calls reuse this same intent until the next start.
                recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )

                    // Matches on the saved short code and falls back to the first entry; speakAbbr
                    // is the value sent as the recognizer language.
                    val languageList = buildLanguageList(appContext)
                    val lang = languageList
                        .firstOrNull { it.shortFom == appConfig.getSelectedLanguage() }
                        ?: languageList.first()


                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE,
                        lang.speakAbbr
                    )

                    // Partial results feed onPartialResults, which shows live text ahead of each
                    // final result.
                    putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                    putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, false)
                }

            return try {
            // The countdown only applies to free users
            if (!isPremiumUser()) {
                speechViewModel.cancelTimer()
                speechViewModel.startTimer()
            }
                // Set before startListening so the listener's restart checks hold for this
                // session; the catch block clears it again.
                isListening = true
               speechRecognizer?.startListening(recognizerIntent)

                true
            } catch (e: Exception) {
                Log.e("Speech", "Exception: ${e.message}")
                isListening = false
                isRecognizing = false
                speechViewModel.cancelTimer()
                binding!!.waveAnim.pauseAnimation()
                binding!!.ivPlayPaus.setImageResource(R.drawable.ic_play)
               MediaUtils.showToastOnMain(
                   appContext,
                    "Failed to start speech recognition."
                )
                false
            }
        }
        return true
    }

            /**
             * Stops the session and then offers the time-up dialog. Every start, stop, pause and
             * destroy path removes any pending post of it first.
             */
            private val autoStopRunnable = Runnable {
                stopRecognition()
                showTimeUpDialog()
            }



    /**
     * Full stop of a session: unlike showIdleState it cancels the view model timer and leaves the
     * layout alone. It throws if called after onDestroyView, which is why resetUi guards it.
     */
    fun stopRecognition() {
        mainHandler.removeCallbacks(autoStopRunnable)
        isRecognizing = false
        isListening = false
        val binding = binding!!
        speechViewModel.cancelTimer()
        binding.waveAnim.pauseAnimation()
        binding.ivPlayPaus.setImageResource(R.drawable.ic_play)
        speechRecognizer?.apply {
            stopListening()
            cancel()
            destroy()
        }
        speechRecognizer = null
    }

    /**
     * Only the listener reads it after startRecognition assigns it; the recognizer the listener
     * serves exists only after that assignment.
     */
    private lateinit var recognizerIntent: Intent

            /**
             * Inner class, so its callbacks read the fragment's current isListening,
             * recognizedText, binding and recognizer at the moment they fire, not values captured
             * at creation.
             */
            private inner class SpeechRecognitionListener : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {}

                override fun onBeginningOfSpeech() {}

                override fun onRmsChanged(rmsdB: Float) {}

                override fun onBufferReceived(buffer: ByteArray?) {}
                /**
                 * Listening is restarted from onResults after each utterance for continuous
                 * dictation. isListening is checked again after the 500 ms delay because the user
                 * may have paused in between.
                 */
                override fun onEndOfSpeech() {
                    if (isListening) {
                        // Delay slightly to allow buffer to catch any tail audio
                       MediaUtils.showToastOnMain(
                           appContext,
                            "Waiting"
                        )
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (isListening) {
                               MediaUtils.showToastOnMain(
                                   appContext,
                                    "Restart auto"
                                )
                            }
                        }, 500)
                    }
                }

        /**
         * Only a speech timeout or no match restarts the session. The message for every error is
         * only logged.
         */
        override fun onError(error: Int) {
            // Maps each error code to a log message. Only the network case adds a user-facing
            // toast, and only when no connection is detected.
            val message = when (error) {
                SpeechRecognizer.ERROR_AUDIO -> "Audio recording error"
                SpeechRecognizer.ERROR_CLIENT -> "Client side error"
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions"
                SpeechRecognizer.ERROR_NETWORK -> {
                    if (!RecorderUtils.hasInternetConnection(appContext)) {
                        MediaUtils.showToastOnMain(
                            appContext,
                            "Internet connection lost. Voice-to-text requires internet till we add the offline support."
                        )
                    }
                    "Network error"
                }
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout"
                // While listening, the current attempt is cancelled and restarted with the same
                // intent, so silence or unclear speech does not end dictation.
                SpeechRecognizer.ERROR_NO_MATCH -> {
                    if (isListening) {
                        speechRecognizer?.cancel()
                        speechRecognizer?.startListening(recognizerIntent)
                    }
                    "No match found"
                }

                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "Recognizer busy"
                SpeechRecognizer.ERROR_SERVER -> "Server error"
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> {
                    if (isListening) {
                        speechRecognizer?.cancel()  // Stop the current listening session
                        speechRecognizer?.startListening(recognizerIntent)  // Restart with the same intent
                    }
                    "Speech timeout (restarting)"
                }

                else -> "Unknown error"
            }
            Log.e("STT", "Speech error: $message")
        }

                /**
                 * A final result commits text and then restarts listening, which is what makes
                 * dictation continuous until isListening is cleared.
                 */
                override fun onResults(results: Bundle?) {
                    results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.let { matches ->
                        if (isListening) {
                            val bestMatch = matches.firstOrNull().orEmpty()
                            // The first match is appended with a single space separator. For
                            // example, "hello" plus "world" gives "hello world"; an empty match
                            // list appends "" and leaves a trailing space after existing text.
                            recognizedText += if (recognizedText.isEmpty()) bestMatch else " $bestMatch"
                            // Replaces the whole field with the committed transcript, so manual
                            // edits made since the last result are overwritten. The cursor is
                            // moved to the end.
                            binding?.tvSpeakToText?.apply {
                                val newText = recognizedText
                                setText(newText)
                                setSelection(newText.length)
                            }
                        }
                        if (isListening) {  // Only restart if still listening
                            speechRecognizer?.startListening(recognizerIntent)
                        }
                    }
                }
                override fun onPartialResults(partialResults: Bundle?) {
                    partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.let { matches ->
                        if (isListening) {
                            // Shown text is the committed transcript plus the current guess. With
                            // recognizedText "hello" and a partial "wor", the field shows "hello
                            // wor", and the next partial or final result replaces it.
                            val partialText =
                                recognizedText + (if (recognizedText.isNotEmpty()) " " else "") + (matches.firstOrNull()
                                    .orEmpty())
                            binding?.tvSpeakToText?.apply {
                                setText(partialText)
                                setSelection(partialText.length)
                            }
                        }
                    }
                }

                override fun onEvent(eventType: Int, params: Bundle?) {}
            }
        
    /** The view model's delegate, in the form the save dialog's callback (ActionLambda) reads it. */
    val viewModelLazy: Lazy<RecordingTimerViewModel> = lazy { speechViewModel }

    /** Reloads the saved texts after a save. */
    fun refreshList() {
        speechViewModel.loadSavedFiles()
    }

    /** One countdown state: a free session that is listening ends when timeLeft reaches 0. */
    fun onElapsedState(state: TimerState) {
        if (isPremiumUser() || !isListening) return
        if (state.timeLeft <= 0L) {
            stopRecognition()
            showTimeUpDialog()
        }
    }

    // The members VoiceToTextClickHandler and SettingsDialogHandler (the click and dialog
    // handlers of another version of this screen) read, under their names.

    /** The preferences the permission and storage dialogs are shown with. */
    val dialogHost: PreferenceStore get() = preferenceStore

    /** The preferences holder the save dialog and the time-up reset read. */
    val prefsHolder: PreferenceStore get() = preferenceStore

    val analytics: AnalyticsLogger get() = analyticsLogger

    /** Puts the recognised text on the clipboard. */
    val copyController: CopyController
        get() = CopyController(requireContext().getSystemService(ClipboardManager::class.java))

    /** The view's scope the storage check runs in, and the injected IO dispatcher it measures on. */
    val coroutineScope: kotlinx.coroutines.CoroutineScope get() = viewLifecycleOwner.lifecycleScope

    val ioDispatcher: kotlinx.coroutines.CoroutineDispatcher get() = adManager
}
