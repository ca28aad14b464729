package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.galtanex.recordaudio.R

/** Views of fragment_voice_to_text that VoiceToTextFragment reads. */
class FragmentVoiceToTextBinding(
    @JvmField val root: View,
    @JvmField val clLangSpeak: ConstraintLayout,
    @JvmField val ivFlagSpeakLang: ImageView,
    @JvmField val tvLangSpeakName: TextView,
    @JvmField val tvDuration: TextView,
    @JvmField val clAnimation: ConstraintLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val ivShare: ImageView,
    @JvmField val ivCopy: ImageView,
    @JvmField val tvSpeakToText: EditText,
    @JvmField val textView2: TextView,
    @JvmField val waveAnim: LottieAnimationView,
    @JvmField val ivPlayPaus: ImageView,
    @JvmField val clSave: ConstraintLayout,
    @JvmField val llDiscard: LinearLayout,
    @JvmField val llSave: LinearLayout,
    @JvmField val ivHomeNewRecord: ImageView
) {
    companion object {
        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(view: View): FragmentVoiceToTextBinding {
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentVoiceToTextBinding(
                view,
                find(R.id.clLangSpeak),
                find(R.id.ivFlagSpeakLang),
                find(R.id.tvLangSpeakName),
                find(R.id.tvDuration),
                find(R.id.clAnimation),
                find(R.id.tvTitle),
                find(R.id.ivShare),
                find(R.id.ivCopy),
                find(R.id.tvSpeakToText),
                find(R.id.textView2),
                find(R.id.waveAnim),
                find(R.id.ivPlayPaus),
                find(R.id.clSave),
                find(R.id.llDiscard),
                find(R.id.llSave),
                find(R.id.ivHomeNewRecord)
            )
        }
    }
}
