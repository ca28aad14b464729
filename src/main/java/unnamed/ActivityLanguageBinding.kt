/*
 * Holds the views of either the language picker or the PIN login screen in one type. Which fields
 * are usable depends on the constructor called.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * One binding name for two layouts: activity_language_new, the views NewLanguageActivity binds (see
 * its inflateBinding; the root doubles as the content layout whose background the screen colours),
 * and activity_private_folder_pin_login, the views PrivateFolderPinLoginActivity binds (back arrow,
 * continue card, the four PIN boxes, title, forgot-PIN text and its underline). Each constructor
 * sets its layout's views.
 */
class ActivityLanguageBinding {
    /**
     * root is the only field both constructors set, so it alone is a plain val.
     */
    @JvmField val root: ConstraintLayout
    /**
     * The lateinit fields of the layout not built stay unset. Reading one throws
     * UninitializedPropertyAccessException, so each screen must read only its own layout's fields.
     */
    lateinit var adsWidget: RelativeLayout
    lateinit var adsWidgetBanner: RelativeLayout
    lateinit var contentLayout: ConstraintLayout
    lateinit var searchEditText: AppCompatEditText
    lateinit var backImageView: ImageView
    lateinit var languageRecyclerView: RecyclerView
    lateinit var continueLayout: LinearLayout
    lateinit var applyDelayProgressBar: ProgressBar
    lateinit var noLanguageFoundTextView: TextView
    /**
     * The fields from here to the end belong to the PIN login layout.
     */
    lateinit var backArrow: ImageView
    lateinit var cardContinue: ConstraintLayout
    lateinit var edtPinFirst: EditText
    lateinit var edtPinFourth: EditText
    lateinit var edtPinSecond: EditText
    lateinit var edtPinThird: EditText
    lateinit var privateFolderName: TextView
    lateinit var tvForgotPin: TextView
    lateinit var viewForgotPin: View

    /**
     * The language picker form; every PIN field stays unset.
     */
    constructor(
        root: ConstraintLayout,
        adsWidget: RelativeLayout,
        adsWidgetBanner: RelativeLayout,
        contentLayout: ConstraintLayout,
        searchEditText: AppCompatEditText,
        backImageView: ImageView,
        languageRecyclerView: RecyclerView,
        continueLayout: LinearLayout,
        applyDelayProgressBar: ProgressBar,
        noLanguageFoundTextView: TextView
    ) {
        this.root = root
        this.adsWidget = adsWidget
        this.adsWidgetBanner = adsWidgetBanner
        this.contentLayout = contentLayout
        this.searchEditText = searchEditText
        this.backImageView = backImageView
        this.languageRecyclerView = languageRecyclerView
        this.continueLayout = continueLayout
        this.applyDelayProgressBar = applyDelayProgressBar
        this.noLanguageFoundTextView = noLanguageFoundTextView
    }

    /**
     * The PIN login form; every language field stays unset. Both forms take ten arguments, but the
     * second parameter types differ (RelativeLayout against ImageView), so overload resolution
     * picks the right one.
     */
    constructor(
        root: ConstraintLayout,
        backArrow: ImageView,
        cardContinue: ConstraintLayout,
        edtPinFirst: EditText,
        edtPinFourth: EditText,
        edtPinSecond: EditText,
        edtPinThird: EditText,
        privateFolderName: TextView,
        tvForgotPin: TextView,
        viewForgotPin: View
    ) {
        this.root = root
        this.backArrow = backArrow
        this.cardContinue = cardContinue
        this.edtPinFirst = edtPinFirst
        // The PIN boxes arrive as first, fourth, second, third. Callers must pass them in that
        // order, not in on-screen order.
        this.edtPinFourth = edtPinFourth
        this.edtPinSecond = edtPinSecond
        this.edtPinThird = edtPinThird
        this.privateFolderName = privateFolderName
        this.tvForgotPin = tvForgotPin
        this.viewForgotPin = viewForgotPin
    }
}
