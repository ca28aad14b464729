/*
 * Lets the user type text and pick a voice effect from a three-column grid, then sends both to
 * ProcessingActivity. The convert button's enabled state follows the text and the chosen effect.
 * Both the text watcher and the grid's click listener update it, and the click handler checks both
 * again before starting the next screen. The grid is filled from MediaUtils.items in onCreate, and
 * again in onResume after MyEffectItemManager.createTextToVoiceList runs. A TextToSpeech instance
 * lives from onCreate until onDestroy.
 */
package com.galtanex.recordaudio.ttv

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.voicechanger.EffectItem
import com.galtanex.recordaudio.voicechanger.MyEffectItemManager
import com.google.gson.Gson
import unnamed.EffectAdapter
import unnamed.MediaUtils
import unnamed.ProgressListener
import unnamed.TextToVoiceBinding

class TextToVoiceActivity : BaseActivity() {
    /**
     * Created in onCreate with no init listener; onDestroy shuts it down.
     */
    lateinit var tts: TextToSpeech
    /**
     * Inflated on first access, which is in onCreate once layoutInflater is usable.
     */
    private val binding by lazy {
        TextToVoiceBinding.inflate(layoutInflater)
    }
    /**
     * Null until a grid item is clicked; both the watcher and the convert handler treat null as
     * "no effect chosen".
     */
    var selectedEffect: EffectItem? = null
    private lateinit var myEffectItemManagerAdapter: EffectAdapter
    private var isInitialized = false

    init {
        // Registered during construction so that the listener runs inside super.onCreate, which
        // fills appLogEvents and sharedPref before onCreate logs through them.
        addOnContextAvailableListener { injectDependencies() }
    }

    // The services this screen reads (its generated injector in the original build).
    override fun injectDependencies() {
        val component = (generatedComponent() as unnamed.ActivityComponentImpl).applicationComponent
        appLogEvents = component.audioConfigProvider.get()
        sharedPref = component.preferenceStoreProvider.get()
    }

    fun setButtonEnabled(enabled: Boolean) {
        binding.convertButton.isEnabled = enabled
    }

    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appLogEvents.logEvent("text_to_voice_launched")

        val view = binding.root
        setContentView(view)
        BaseActivity.applyWindowInsets(this@TextToVoiceActivity, view)
        with(binding) {
            tts = TextToSpeech(activityContext, null)
            myEffectItemManagerAdapter = EffectAdapter(activityContext)
            // Three effect tiles per row.
            effectsList.layoutManager = GridLayoutManager(activityContext, 3)
            effectsList.adapter = myEffectItemManagerAdapter
            myEffectItemManagerAdapter.submitList(MediaUtils.items)

            // Reads the stored count, which is 0 when the key is absent, so the reward dialog is
            // shown while fewer than 2 have been recorded.
            if (sharedPref.preferences.getInt("rewardDialogShownCount", 0) < 2) {
                sharedPref.showRewardDialog()
            }
            // Enable convert button
            setButtonEnabled(true)
            // Whitespace-only text counts as empty here. The button still starts enabled, so
            // pressing it before typing reaches the toast branch of the click handler.
            inputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val isValid = !s.isNullOrBlank() && selectedEffect != null
                    convertButton.isEnabled = isValid
                }
            })

            // The clicked item replaces any earlier choice; a null item clears it and disables the
            // button.
            myEffectItemManagerAdapter.onClickListener = object : ProgressListener<EffectItem> {
                override fun onProgressChanged(item: EffectItem?) {
                    selectedEffect = item
                    val isValid = inputText.text.isNotBlank() && selectedEffect != null
                    convertButton.isEnabled = isValid
                }
            }

            // Convert Button
            convertButton.setOnClickListener {
                // A null text becomes "", and surrounding spaces are dropped: "  hello " is sent
                // as "hello", while "   " becomes "" and shows the toast.
                val text = inputText.text?.toString()?.trim().orEmpty()
                val effect = selectedEffect

                if (text.isNotEmpty() && effect != null) {
                    val intent = Intent(activityContext, ProcessingActivity::class.java).apply {
                        putExtra("user_text", text)
                        // The effect goes as Gson JSON under "effect_data", the same key the
                        // result screen decodes back into an EffectItem.
                        putExtra("effect_data", Gson().toJson(effect))
                    }
                    startActivity(intent)
                } else {
                    Toast.makeText(activityContext, "Enter valid text and effect", Toast.LENGTH_SHORT)
                        .show()
                }
            }


            settingsButton.setOnClickListener {
                // The settings screen is named by a class-name string, so it is resolved only at
                // launch time.
                activityResultLauncher.launch(
                    Intent().setClassName(
                        this@TextToVoiceActivity,
                        "com.galtanex.recordaudio.activities.SettingsActivity"
                    )
                )
            }
        }
    }

    // Started for the settings screen; nothing is read back from it.
    private val activityResultLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Runs on every resume, including after returning from settings or processing, so
     * createTextToVoiceList is called again and the grid gets the list resubmitted each time.
     */
    override fun onResume() {
        super.onResume()
        MyEffectItemManager().createTextToVoiceList(activityContext)
        // The list is built here on the first resume, after onCreate handed the grid an empty one.
        myEffectItemManagerAdapter.submitList(MediaUtils.items)
    }

    override fun onDestroy() {
        // Skips shutdown if onCreate never reached the assignment.
        if (this::tts.isInitialized) {
            tts.shutdown()
        }
        super.onDestroy()
    }

    companion object {
        /** The screen's default request value, read by the kind-switch classes. */
        const val DEFAULT_VALUE = 0
    }

    /** Whether the chosen effect is on (false for "None"); SwitchRunnable kind 0 sets it. */
    var isEffectApplied = false
}
