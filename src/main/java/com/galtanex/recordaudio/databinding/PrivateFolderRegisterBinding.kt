/*
 * Holds the views of activity_new_private_folder_register, found from the inflated root in
 * field-initializer order. These are the tab bars, back icon and titles, two rows of four passcode
 * fields (entry and confirmation), help text, the answer field, the register and login texts and
 * the banner container. inflate is the only factory, and construction performs every lookup at
 * once.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galtanex.recordaudio.R

/**
 * View binding of the older register screen NewPrivateFolderRegisterActivity: layout
 * activity_new_private_folder_register. submitButton is the security answer's field (the screen
 * tints it as it tints the PIN boxes).
 */
class PrivateFolderRegisterBinding(private val rootView: LinearLayout) {
    /**
     * Exposes the private root so callers can place the tree in a window or parent.
     */
    fun getRoot(): LinearLayout = rootView

    /**
     * T is taken from each field's declared type. Because submitButton is declared as an EditText,
     * the layout's submit_button view has to be an EditText.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)

    @JvmField val tabBarLeft: View = v(R.id.tab_bar_left)
    @JvmField val backIcon: ImageView = v(R.id.back_icon)
    @JvmField val titleText: TextView = v(R.id.title_text)
    @JvmField val tabBarRight: View = v(R.id.tab_bar_right)
    @JvmField val tabText: TextView = v(R.id.tab_text)
    @JvmField val headerText: TextView = v(R.id.header_text)
    @JvmField val passcodeField1: EditText = v(R.id.passcode_field_1)
    @JvmField val passcodeField2: EditText = v(R.id.passcode_field_2)
    @JvmField val passcodeField3: EditText = v(R.id.passcode_field_3)
    @JvmField val passcodeField4: EditText = v(R.id.passcode_field_4)
    @JvmField val footerText: TextView = v(R.id.footer_text)
    @JvmField val confirmField1: EditText = v(R.id.confirm_field_1)
    @JvmField val confirmField2: EditText = v(R.id.confirm_field_2)
    @JvmField val confirmField3: EditText = v(R.id.confirm_field_3)
    @JvmField val confirmField4: EditText = v(R.id.confirm_field_4)
    @JvmField val helpText: TextView = v(R.id.help_text)
    @JvmField val submitButton: EditText = v(R.id.submit_button)
    @JvmField val registerButton: TextView = v(R.id.register_button)
    @JvmField val loginButton: TextView = v(R.id.login_button)
    @JvmField val bannerContainer: LinearLayout = v(R.id.banner_container)

    companion object {
        // Inflates with a null parent and casts the root. The cast fails before any initializer
        // runs if the root is not a LinearLayout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PrivateFolderRegisterBinding =
            PrivateFolderRegisterBinding(inflater.inflate(R.layout.activity_new_private_folder_register, null, false) as LinearLayout)
    }
}
