// Stand-in for first-commit src/main/java/com/galtanex/recordaudio/ttv/TextToVoiceActivity.kt (not in the build yet), with only the members
// ClickDispatcher2 case 11 reads. Delete this file when the real one joins build-sources.txt.
package com.galtanex.recordaudio.ttv

import android.speech.tts.TextToSpeech
import com.galtanex.recordaudio.BaseActivity

class TextToVoiceActivity : BaseActivity() {
    var textToSpeech: TextToSpeech? = null
}
