/*
 * Holds the views of one inflated layout so a screen can reach them as fields. Which constructor
 * built the object decides which fields are set. root is always assigned, but the other fields are
 * lateinit, so reading a field of the other layout throws UninitializedPropertyAccessException.
 * Callers must know which layout they bound before touching any field but root.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * One binding name for two layouts: a language row (new_select_language_layout: ivFlag ..
 * txtNativeLanguage) and the private folder screen (activity_private_folder_main: adsWidget ..
 * newFolderText). Each constructor sets its layout's views.
 */
class ActivityViewBinding {
    /**
     * Both constructors set this field, which is why it can be a val rather than lateinit.
     */
    @JvmField val root: ConstraintLayout
    lateinit var ivFlag: ImageView
    lateinit var ivTapHint: ImageView
    lateinit var selectedImageView: ImageView
    lateinit var tapRipple: View
    lateinit var txtLanguage: TextView
    lateinit var txtNativeLanguage: TextView
    lateinit var adsWidget: RelativeLayout
    lateinit var backArrow: ImageView
    lateinit var noFoundLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var playlistsRecycler: RecyclerView
    lateinit var addFilesButton: Button
    lateinit var newFolderText: TextView

    /**
     * Language row form; adsWidget through newFolderText stay unset.
     */
    constructor(
        root: ConstraintLayout,
        ivFlag: ImageView,
        ivTapHint: ImageView,
        selectedImageView: ImageView,
        tapRipple: View,
        txtLanguage: TextView,
        txtNativeLanguage: TextView
    ) {
        this.root = root
        this.ivFlag = ivFlag
        this.ivTapHint = ivTapHint
        this.selectedImageView = selectedImageView
        this.tapRipple = tapRipple
        this.txtLanguage = txtLanguage
        this.txtNativeLanguage = txtNativeLanguage
    }

    /**
     * Private folder form; ivFlag through txtNativeLanguage stay unset.
     */
    constructor(
        root: ConstraintLayout,
        adsWidget: RelativeLayout,
        backArrow: ImageView,
        noFoundLayout: LinearLayout,
        progressBar: ProgressBar,
        playlistsRecycler: RecyclerView,
        addFilesButton: Button,
        newFolderText: TextView
    ) {
        this.root = root
        this.adsWidget = adsWidget
        this.backArrow = backArrow
        this.noFoundLayout = noFoundLayout
        this.progressBar = progressBar
        this.playlistsRecycler = playlistsRecycler
        this.addFilesButton = addFilesButton
        this.newFolderText = newFolderText
    }
}
