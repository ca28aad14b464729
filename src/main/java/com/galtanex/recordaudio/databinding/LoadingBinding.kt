package com.galtanex.recordaudio.databinding

import android.view.View

/** A loading strip inside a screen's layout: its spinner and its label. */
class LoadingBinding(@JvmField val root: View, @JvmField val progressBar: View, @JvmField val loadingText: View) {
    /** The label under the names the older private-folder screens read it by. */
    @JvmField val messageText: View = loadingText
    @JvmField val label: View = loadingText
}
