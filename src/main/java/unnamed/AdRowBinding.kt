/*
 * Holds the views of either the voice-to-text item sheet or a language-list ad row, depending on
 * which constructor built it. root is the only field both set. The other layout's lateinit fields
 * stay unset and throw UninitializedPropertyAccessException when read, and kind stays 0 in the
 * sheet form.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * One binding name for two layouts: the voice-to-text item sheet (voice_to_text_bottom_sheet:
 * rvOptions, tvDateList, tvRename) and an ad row of the language list (row_ads_language_layout:
 * adFrame, loadingBinding; kind is the binder's slot). Each constructor sets its layout's views.
 */
class AdRowBinding {
    @JvmField val root: ConstraintLayout
    lateinit var rvOptions: RecyclerView
    lateinit var tvDateList: TextView
    lateinit var tvRename: TextView
    lateinit var adFrame: LinearLayout
    lateinit var loadingBinding: LoadingViewBinding
    var kind = 0

    constructor(root: ConstraintLayout, rvOptions: RecyclerView, tvDateList: TextView, tvRename: TextView) {
        this.root = root
        this.rvOptions = rvOptions
        this.tvDateList = tvDateList
        this.tvRename = tvRename
    }

    constructor(root: ConstraintLayout, adFrame: LinearLayout, loadingBinding: LoadingViewBinding, kind: Int) {
        this.root = root
        this.adFrame = adFrame
        this.loadingBinding = loadingBinding
        this.kind = kind
    }
}
