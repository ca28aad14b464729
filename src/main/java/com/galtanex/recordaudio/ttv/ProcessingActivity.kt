/*
 * Runs one speech job per screen: onCreate checks the text, names a cache file and starts the
 * engine, whose init callback registers progress callbacks and queues the synthesis. Every outcome
 * is posted to the main thread and ends in openResult or fail, which share the finished flag, so
 * only the first outcome acts. onDestroy stops and releases the engine.
 */
package com.galtanex.recordaudio.ttv

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.Toast
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import unnamed.ActivityComponentImpl
import java.io.File

/**
 * Speaks the text handed over by TextToVoiceActivity (extras "user_text" and "effect_data") into
 * a WAV file with TextToSpeech.synthesizeToFile, then opens TextToVoiceResultActivity with
 * "audio_path", "text" and "effect_data", where the effect is applied. A failure shows a toast
 * and closes the screen.
 */
class ProcessingActivity : BaseActivity() {
    private var tts: TextToSpeech? = null
    /**
     * Set by the first of openResult or fail, so a success and an error, or two errors, cannot
     * both act.
     */
    private var finished = false

    init {
        addOnContextAvailableListener { injectDependencies() }
    }

    override fun injectDependencies() {
        val component = (generatedComponent() as ActivityComponentImpl).applicationComponent
        appLogEvents = component.audioConfigProvider.get()
        sharedPref = component.preferenceStoreProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_processing)
        applyWindowInsets(findViewById(android.R.id.content))

        // A missing extra becomes empty, so missing and blank text both fail before any engine is
        // created.
        val text = intent.getStringExtra("user_text").orEmpty()
        val effectJson = intent.getStringExtra("effect_data")
        if (text.isBlank()) {
            fail()
            return
        }
        // The synthesized speech is an intermediate file: the result screen saves the effected copy.
        val output = File(cacheDir, "text_to_voice_" + System.currentTimeMillis() + ".wav")
        tts = TextToSpeech(this) { status ->
            val engine = tts
            // tts is null if the callback runs before the constructor's result is stored, or after
            // onDestroy; both take the fail path.
            if (status != TextToSpeech.SUCCESS || engine == null) {
                runOnUiThread { fail() }
                return@TextToSpeech
            }
            // Registered before the request is queued, so this utterance's onDone or onError
            // cannot be missed.
            engine.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}

                override fun onDone(utteranceId: String?) {
                    runOnUiThread { openResult(output, text, effectJson) }
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    runOnUiThread { fail() }
                }
            })
            // A successful return only means the request was queued; the file is complete at
            // onDone, which is why the result screen opens from there.
            val result = engine.synthesizeToFile(text, null, output, "text_to_voice")
            if (result != TextToSpeech.SUCCESS) runOnUiThread { fail() }
        }
    }

    private fun openResult(output: File, text: String, effectJson: String?) {
        if (finished || isFinishing || isDestroyed) return
        finished = true
        appLogEvents.logEvent("text_to_voice_success")
        startActivity(
            Intent(this, TextToVoiceResultActivity::class.java)
                .putExtra("audio_path", output.path)
                .putExtra("text", text)
                .putExtra("effect_data", effectJson)
        )
        finish()
    }

    private fun fail() {
        if (finished || isFinishing || isDestroyed) return
        finished = true
        Toast.makeText(this, getString(R.string.ttv_failed), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onDestroy() {
        // stop cancels synthesis in flight before shutdown releases the engine.
        tts?.stop()
        tts?.shutdown()
        tts = null
        super.onDestroy()
    }
}
