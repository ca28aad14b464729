package com.galtanex.recordaudio.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView

/** View binding of the older reset screen (ResetPasscodeBActivity): layout activity_reset_passcode_b. */
class ResetPasscodeBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val adFrame: LinearLayout,
    @JvmField val backArrowImageView: ImageView,
    @JvmField val firstAnswerEditText: EditText,
    @JvmField val firstQuestionTextView: TextView,
    @JvmField val resetButton: TextView,
    @JvmField val resetPasscodeTextView: TextView,
    @JvmField val rootLayout: RelativeLayout,
    @JvmField val securityQuestionTextView: TextView,
    @JvmField val toolbar: CardView,
    @JvmField val viewResetPass: View
)
