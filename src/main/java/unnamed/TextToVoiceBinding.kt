package unnamed

import android.view.View
import android.widget.EditText

/** Stand-in: the text-to-voice screen's views that ClickDispatcher2 case 11 reads. */
class TextToVoiceBinding(val inputText: EditText, val loadingView: View)
