// Stand-in for first-commit src/main/java/com/galtanex/recordaudio/activities/PrivateEnterPinActivity.kt (not in the build yet), with only the members
// MultiTextWatcher type 1 (inputController, from BaseActivity) reads. Delete this file when the real one joins build-sources.txt.
package com.galtanex.recordaudio.activities

import com.galtanex.recordaudio.BaseActivity

class PrivateEnterPinActivity : BaseActivity()
