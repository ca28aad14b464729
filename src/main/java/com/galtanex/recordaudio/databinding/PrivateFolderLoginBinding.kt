/*
 * Inflates activity_new_private_folder_login and bundles its root with the back icon, labels, four
 * passcode digit fields, title, submit text and native ad container.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galtanex.recordaudio.R
import com.google.android.material.textfield.TextInputEditText

/** View binding of the older PIN login NewPrivateFolderLoginActivity: layout activity_new_private_folder_login. */
class PrivateFolderLoginBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val darkBackground: LinearLayout,
    @JvmField val backIcon: ImageView,
    @JvmField val labelText: TextView,
    @JvmField val hintText: TextView,
    @JvmField val passcodeDigit1: TextInputEditText,
    @JvmField val passcodeDigit2: EditText,
    @JvmField val passcodeDigit3: EditText,
    @JvmField val passcodeDigit4: EditText,
    @JvmField val titleText: TextView,
    @JvmField val submitButton: TextView,
    @JvmField val nativeAdContainer: LinearLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PrivateFolderLoginBinding {
            // Inflated without a parent; v is both the returned root and the tree that the lookups
            // search.
            val v = inflater.inflate(R.layout.activity_new_private_folder_login, null, false)
            // The constructor receives its arguments by position, so the ids must follow its
            // parameter order. passcode_digit_1 is taken as a TextInputEditText, while the other
            // three digits are plain EditText fields.
            return PrivateFolderLoginBinding(
                v as LinearLayout, v.findViewById(R.id.dark_background), v.findViewById(R.id.back_icon),
                v.findViewById(R.id.label_text), v.findViewById(R.id.hint_text), v.findViewById(R.id.passcode_digit_1),
                v.findViewById(R.id.passcode_digit_2), v.findViewById(R.id.passcode_digit_3), v.findViewById(R.id.passcode_digit_4),
                v.findViewById(R.id.title_text), v.findViewById(R.id.submit_button), v.findViewById(R.id.native_ad_container)
            )
        }
    }
}
