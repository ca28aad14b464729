// Stand-in for first-commit src/main/java/com/galtanex/recordaudio/ttv/TextToVoiceResultActivity.kt (not in the build yet), with only the members
// MultiTextWatcher type 2 reads. Delete this file when the real one joins build-sources.txt.
package com.galtanex.recordaudio.ttv

import com.galtanex.recordaudio.BaseActivity

class TextToVoiceResultActivity : BaseActivity() {
    var text: String = ""
}
