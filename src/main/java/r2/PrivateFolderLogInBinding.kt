package r2

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.databinding.LoadingBinding

/**
 * View binding of the older PIN-login screens (PrivateFolderLogInActivity, PrivateFolderLogInBActivity):
 * layout activity_private_folder_log_in. The label over the boxes stands under both names the two
 * screens read it by (enterPasscodeTextView, passcodeLabelTextView).
 */
class PrivateFolderLogInBinding(
    @JvmField val root: LinearLayout,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val toolbar: LinearLayout,
    @JvmField val backArrowImageView: ImageView,
    @JvmField val titleTextView: TextView,
    @JvmField val enterPasscodeTextView: TextView,
    @JvmField val firstPasscodeEditText: EditText,
    @JvmField val secondPasscodeEditText: EditText,
    @JvmField val thirdPasscodeEditText: EditText,
    @JvmField val fourthPasscodeEditText: EditText,
    @JvmField val forgotPasscodeTextView: TextView,
    @JvmField val loadingLayout: LoadingBinding,
    @JvmField val adFrame: LinearLayout
) {
    @JvmField val passcodeLabelTextView: TextView = enterPasscodeTextView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PrivateFolderLogInBinding {
            val v = inflater.inflate(R.layout.activity_private_folder_log_in, null, false)
            return PrivateFolderLogInBinding(
                v as LinearLayout,
                v.findViewById(R.id.content_layout),
                v.findViewById(R.id.toolbar),
                v.findViewById(R.id.back_arrow_image_view),
                v.findViewById(R.id.title_text_view),
                v.findViewById(R.id.enter_passcode_text_view),
                v.findViewById(R.id.first_passcode_edit_text),
                v.findViewById(R.id.second_passcode_edit_text),
                v.findViewById(R.id.third_passcode_edit_text),
                v.findViewById(R.id.fourth_passcode_edit_text),
                v.findViewById(R.id.forgot_passcode_text_view),
                LoadingBinding(v.findViewById<View>(R.id.message_text), v.findViewById<View>(R.id.progress_bar)),
                v.findViewById(R.id.adFrame)
            )
        }
    }
}
