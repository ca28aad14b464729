package com.galtanex.recordaudio.databinding

import android.view.View

/** The loading row (a progress bar and its message) that the older PIN screens include. */
class LoadingBinding(@JvmField val messageText: View, @JvmField val progressBar: View) {
    /** The message, under the name the older language screen reads it by. */
    @JvmField val loadingText: View = messageText

    /** The message, under the name the older folder list reads it by. */
    @JvmField val label: View = messageText
}
