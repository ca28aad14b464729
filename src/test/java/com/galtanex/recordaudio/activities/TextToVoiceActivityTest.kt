/*
 * Covers the text-to-voice input screen and the processing step behind it. With no text, convert
 * must only show a toast and start nothing. With text typed and the first effect row clicked,
 * convert must start ProcessingActivity. That activity speaks the text to a file through
 * Robolectric's TextToSpeech shadow. It then starts the result screen with the text, the same
 * effect data and the audio path. The effect list is measured and laid out by hand at a fixed
 * size, so that its first row has a view holder to click.
 */
package com.galtanex.recordaudio.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.ttv.ProcessingActivity
import com.galtanex.recordaudio.ttv.TextToVoiceActivity
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTextToSpeech
import android.speech.tts.TextToSpeech

/** Text to voice: the typed text and the chosen voice go to a spoken file; empty text goes nowhere. */
@RunWith(RobolectricTestRunner::class)
class TextToVoiceActivityTest {

    @Test
    fun convertWithNoTextOnlyAsksForIt() {
        val activity = Robolectric.buildActivity(TextToVoiceActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.convertButton).performClick()

        assertEquals("Enter valid text and effect", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity is null when nothing was started, so this shows that empty input
        // stops before any navigation.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun typedTextIsSpokenToAFileTheResultScreenGets() {
        val activity = Robolectric.buildActivity(TextToVoiceActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.inputText).setText("Good morning")
        val effects = activity.findViewById<RecyclerView>(R.id.effectsList)
        // Lets the adapter's posted updates run, so the list has its items before the manual
        // layout.
        shadowOf(Looper.getMainLooper()).idle()
        effects.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        effects.layout(0, 0, 1080, 2000)
        // Position 0 is bound only after the measure and layout above; the !! throws if no holder
        // exists.
        effects.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<View>(R.id.convertButton).performClick()
        val processing = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessingActivity::class.java.name, processing.component?.className)

        // The processing screen speaks the text into a file and hands it on.
        val speaking = Robolectric.buildActivity(ProcessingActivity::class.java, processing).setup().get()
        // The shadow engine does not answer by itself: it is set to finish its synthesis and
        // reports itself ready, as an engine would.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The synthesis result is set before onInit is called, because the activity may start its
        // synthesis from inside the init callback.
        engine.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        // Read from the processing activity's shadow, not the input screen's, because the
        // processing activity is the one that starts the result screen.
        val result = shadowOf(speaking).nextStartedActivity
        assertEquals(TextToVoiceResultActivity::class.java.name, result.component?.className)
        assertEquals("Good morning", result.getStringExtra("text"))
        // The effect data must pass through unchanged, as the same string the input screen put on
        // the processing intent.
        assertEquals(processing.getStringExtra("effect_data"), result.getStringExtra("effect_data"))
        // A non-empty file at the passed path shows that the synthesis output was actually written
        // there.
        assertTrue(File(result.getStringExtra("audio_path")!!).length() > 0)
        assertTrue(speaking.isFinishing)
    }
}
