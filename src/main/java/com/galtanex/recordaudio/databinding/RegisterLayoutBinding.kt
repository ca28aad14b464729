package com.galtanex.recordaudio.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/** View binding of the older register screen (PrivateFolderRegisterActivity): layout activity_private_folder_register. */
class RegisterLayoutBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val adFrame: LinearLayout,
    @JvmField val backArrowImageView: ImageView,
    @JvmField val confirmPasscodeTextView: TextView,
    @JvmField val enterPasscodeTextView: TextView,
    @JvmField val firstAnswerEditText: EditText,
    @JvmField val firstConfirmPasscodeEditText: EditText,
    @JvmField val firstPasscodeEditText: EditText,
    @JvmField val fourthConfirmPasscodeEditText: EditText,
    @JvmField val fourthPasscodeEditText: EditText,
    @JvmField val privateFolderNameTextView: TextView,
    @JvmField val registerButton: Button,
    @JvmField val registerLayout: RelativeLayout,
    @JvmField val secondConfirmPasscodeEditText: EditText,
    @JvmField val secondPasscodeEditText: EditText,
    @JvmField val securityQuestionTextView: TextView,
    @JvmField val thirdConfirmPasscodeEditText: EditText,
    @JvmField val thirdPasscodeEditText: EditText,
    @JvmField val toolbar: Toolbar
)
