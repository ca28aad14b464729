/*
 * Inflates dialog_exit_home and binds its container, header, title, message, description, ad
 * frame, and the cancel and exit buttons. The header TextView is wrapped in HeaderBinding. The
 * aliases are plain references to the constructor values, so both naming schemes always reach the
 * same views.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galtanex.recordaudio.R

/**
 * Views of dialog_exit_home, the exit dialog of the other-version homes: NewDrawerMainActivity
 * binds its header as titleBinding and the container as dialogBg, MainActivityC the same views as
 * layoutHeader and clContainer.
 */
class ExitDialogBinding(
    @JvmField val root: View,
    @JvmField val dialogBg: View,
    @JvmField val titleBinding: HeaderBinding,
    @JvmField val tvTitle: TextView,
    @JvmField val tvMessage: TextView,
    @JvmField val tvDescription: TextView,
    @JvmField val adFrame: LinearLayout,
    @JvmField val btnCancel: TextView,
    @JvmField val btnExit: TextView
) {
    /** The dialog's header title, as text (drawer home) and tvTitle (tabbed home). */
    class HeaderBinding(@JvmField val text: TextView) {
        /**
         * This is the same TextView as text. It is distinct from the outer tvTitle: that one is
         * exitDialogTitle, while this one is exitDialogHeader.
         */
        @JvmField val tvTitle: TextView = text
    }

    /**
     * Set after the constructor properties are assigned, so clContainer is dialogBg and
     * layoutHeader is titleBinding, the identical objects.
     */
    @JvmField val clContainer: View = dialogBg
    @JvmField val layoutHeader: HeaderBinding = titleBinding

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExitDialogBinding {
            val v = inflater.inflate(R.layout.dialog_exit_home, null, false)
            // exitDialogHeader is found once and shared by both header names through a single
            // HeaderBinding instance.
            return ExitDialogBinding(
                v, v.findViewById(R.id.exitDialogContainer), HeaderBinding(v.findViewById(R.id.exitDialogHeader)),
                v.findViewById(R.id.exitDialogTitle), v.findViewById(R.id.exitDialogMessage),
                v.findViewById(R.id.exitDialogDescription), v.findViewById(R.id.exitDialogAdFrame),
                v.findViewById(R.id.exitDialogCancel), v.findViewById(R.id.exitDialogExit)
            )
        }
    }
}
