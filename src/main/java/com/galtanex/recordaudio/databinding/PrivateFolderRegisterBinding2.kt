/*
 * Inflates activity_private_folder_register_b and returns its root with the toolbar, back arrow
 * and titles. It also holds the passcode and confirm-passcode groups of four fields each, the
 * security question, the answer field, the save text and the ad frame. All views are found in one
 * pass inside inflate and handed to the constructor by position, so nothing is looked up later.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galtanex.recordaudio.R

/** View binding of the older register screen PrivateFolderRegisterActivityB: layout activity_private_folder_register_b. */
class PrivateFolderRegisterBinding2(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: LinearLayout,
    @JvmField val backArrowImageView: ImageView,
    @JvmField val titleTextView: TextView,
    @JvmField val subtitleTextView: TextView,
    @JvmField val passcodeLayout: LinearLayout,
    @JvmField val enterPasscodeTextView: TextView,
    @JvmField val firstPasscodeEditText: EditText,
    @JvmField val secondPasscodeEditText: EditText,
    @JvmField val thirdPasscodeEditText: EditText,
    @JvmField val fourthPasscodeEditText: EditText,
    @JvmField val confirmPasscodeLayout: LinearLayout,
    @JvmField val confirmPasscodeTextView: TextView,
    @JvmField val firstConfirmPasscodeEditText: EditText,
    @JvmField val secondConfirmPasscodeEditText: EditText,
    @JvmField val thirdConfirmPasscodeEditText: EditText,
    @JvmField val fourthConfirmPasscodeEditText: EditText,
    @JvmField val securityQuestionTextView: TextView,
    @JvmField val answerEditText: EditText,
    @JvmField val saveButton: TextView,
    @JvmField val adFrame: LinearLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PrivateFolderRegisterBinding2 {
            // No parent is passed, so the root's layout_ attributes are not turned into
            // LayoutParams here.
            val v = inflater.inflate(R.layout.activity_private_folder_register_b, null, false)
            // Argument position is the only link between ids and fields; for example,
            // answerEditText is filled from first_answer_edit_text. Each slot's declared type
            // decides the cast applied to its lookup result. A root that is not a LinearLayout
            // throws ClassCastException before any lookup runs.
            return PrivateFolderRegisterBinding2(
                v as LinearLayout, v.findViewById(R.id.toolbar), v.findViewById(R.id.back_arrow_image_view),
                v.findViewById(R.id.title_text_view), v.findViewById(R.id.subtitle_text_view), v.findViewById(R.id.passcode_layout),
                v.findViewById(R.id.enter_passcode_text_view), v.findViewById(R.id.first_passcode_edit_text),
                v.findViewById(R.id.second_passcode_edit_text), v.findViewById(R.id.third_passcode_edit_text),
                v.findViewById(R.id.fourth_passcode_edit_text), v.findViewById(R.id.confirm_passcode_layout),
                v.findViewById(R.id.confirm_passcode_text_view), v.findViewById(R.id.first_confirm_passcode_edit_text),
                v.findViewById(R.id.second_confirm_passcode_edit_text), v.findViewById(R.id.third_confirm_passcode_edit_text),
                v.findViewById(R.id.fourth_confirm_passcode_edit_text), v.findViewById(R.id.security_question_text_view),
                v.findViewById(R.id.first_answer_edit_text), v.findViewById(R.id.save_button), v.findViewById(R.id.adFrame)
            )
        }
    }
}
