/*
 * Binds a RecyclerView list of language rows and ad rows. getItemViewType marks each item as
 * either an ad row or a language row, and onCreateViewHolder builds the matching holder by looking
 * up every required child view. onBindViewHolder fills in the flag, name and description for
 * language rows, plays a tap-hint animation on the first row, and shows a selection marker. The
 * caller sets animEnabled, selectedCode, showSelection and category, and changes to them appear
 * only when rows are bound again.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R

class LanguageSelectorAdapter(private val activity: BaseActivity, val preferences: PreferenceStore) : ListAdapterBase<LanguageSelectionModel>(
    LanguageDiffCallback
) {
    /**
     * Controls both the first-row hint in onBindViewHolder and animateSelection itself; when
     * false, every row hides its hint and ripple.
     */
    var animEnabled: Boolean = false
    /**
     * A row shows the selected icon only when its shortFom equals this value and showSelection is
     * true.
     */
    var selectedCode: String = ""
    /**
     * Parsed with Color.parseColor on every unselected bind and tinted over bg_unselected with
     * SRC_ATOP.
     */
    private val unselectedColor = "#D9D9D9" // Light Gray
    private val defaultTextColor = R.color.blackColor

    // listener
    var listener: EventDispatcher2? = null

    /**
     * The returned type must match the viewType checks in onCreateViewHolder and onBindViewHolder;
     * for example, an item with flagImage -1 gives 2 and is built from row_ads_language_layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // If the flagImage is the "Ad" marker (-1), return the ad view type (2)
        return if (item.flagImage == -1) 2 else 1
    }

    // category
    var category: String = ""

    // show selection code
    var showSelection = true

    init {
        val model = SharedConfig
    }


    /**
     * Any exception thrown while binding is caught and ignored, so a row that fails keeps the view
     * state left from its last bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder.itemViewType == 2) {
                // This is an Ad Holder
                (holder as AdViewHolder).bind()
            } else {
                // This is a Standard Language Holder
                val binding = (holder as LanguageViewHolder).binding
                val model = getItem(position)

                val ivFlag = binding.ivFlag
                val tapRipple = binding.tapRipple
                val ivTapHint = binding.ivTapHint
                val selectedImageView = binding.selectedImageView

                // Ad items, which carry flagImage -1, never reach this line because they take the
                // type 2 branch above.
                ivFlag.setImageResource(model.flagImage)
                binding.txtLanguage.text = model.langName
                binding.txtNativeLanguage.text = model.langDesc

                // Holders are recycled, so the else branch has to reset every other row; otherwise
                // a holder reused from position 0 would keep showing the hint and ripple.
                if (animEnabled && position == 0) { // just to show animation on first view
                    ivTapHint.visibility = View.VISIBLE
                    tapRipple.visibility = View.VISIBLE

                    // Running animations are cancelled before the properties are reset, so an
                    // animation still in progress cannot overwrite the start values below.
                    ivTapHint.animate().cancel()
                    tapRipple.animate().cancel()

                    // These start values are the hint's resting state, which the last step of
                    // animateSelection returns to, and the ripple's collapsed state before it
                    // grows.
                    ivTapHint.alpha = 1f
                    ivTapHint.scaleX = 1f
                    ivTapHint.scaleY = 1f
                    ivTapHint.translationX = 0f
                    ivTapHint.translationY = 0f
                    tapRipple.alpha = 0f
                    tapRipple.scaleX = 0.55f
                    tapRipple.scaleY = 0.55f

                    animateSelection(ivTapHint, tapRipple)
                } else {
                    // For all other items, immediately hide the views
                    ivTapHint.animate().cancel()
                    ivTapHint.clearAnimation()
                    ivTapHint.visibility = View.GONE
                    tapRipple.animate().cancel()
                    tapRipple.alpha = 0f
                    tapRipple.visibility = View.GONE
                }

                // check layout category
                if (category != "Recent") {
                    selectedImageView.visibility = View.VISIBLE

                    // The selected icon is tinted with MediaUtils.blendColor using SRC_ATOP, so
                    // only the icon's drawn pixels take the color.
                    if (showSelection && selectedCode == model.shortFom) {
                        // for selected language
                        selectedImageView.setImageResource(R.drawable.ic_selected_language)
                        // change color
                        val colorFilter = PorterDuffColorFilter(MediaUtils.blendColor, PorterDuff.Mode.SRC_ATOP)
                        selectedImageView.colorFilter = colorFilter
                    } else {
                        // for unselected language
                        selectedImageView.setImageResource(0)
                        // The unselected state shows no image, only the bg_unselected background,
                        // which is then tinted light gray.
                        selectedImageView.setBackgroundResource(R.drawable.bg_unselected)
                        // setup color
                        val color = Color.parseColor(unselectedColor)
                        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        selectedImageView.background.colorFilter = colorFilter
                    }
                } else {
                    // In the "Recent" category the marker is hidden whatever selectedCode holds.
                    selectedImageView.visibility = View.GONE
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * view holders
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            // Return Ad Holder
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_ads_language_layout, parent, false)
            // missingId always names the view being looked up, so when a lookup returns null the
            // failure message names that ID; for example, if adFrame is found but adLoadingLayout
            // is not, the message names adLoadingLayout.
            var missingId = R.id.adFrame
            val adFrame = ViewFinder.findChildViewById(R.id.adFrame, itemView) as LinearLayout?
            if (adFrame != null) {
                missingId = R.id.adLoadingLayout
                val loadingView = ViewFinder.findChildViewById<View>(R.id.adLoadingLayout, itemView)
                if (loadingView != null) {
                    // The lookups for pbLoading and tvaa run inside loadingView, so this branch
                    // keeps its own tracker and takes the resource name from loadingView.
                    var missingLoadingId = R.id.pbLoading
                    val pbLoading = ViewFinder.findChildViewById(R.id.pbLoading, loadingView) as ProgressBar?
                    if (pbLoading != null) {
                        missingLoadingId = R.id.tvaa
                        val tvaa = ViewFinder.findChildViewById(R.id.tvaa, loadingView) as TextView?
                        if (tvaa != null) {
                            val loadingBinding = LoadingViewBinding(3, pbLoading, tvaa)
                            val root = itemView as ConstraintLayout
                            val adBinding = AdRowBinding(root, adFrame, loadingBinding, 18)
                            return AdViewHolder(this, adBinding)
                        }
                    }
                    ErrorReporter.fail("Missing required view with ID: " + loadingView.resources.getResourceName(missingLoadingId))
                    // error() ends the branch with Nothing, so the function compiles without a
                    // return value after the failure report.
                    error("unreachable: ErrorReporter.fail throws")
                }
            }
            ErrorReporter.fail("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            error("unreachable: ErrorReporter.fail throws")
        }
        // Return Normal Language Holder
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_select_language_layout, parent, false)
        // The root is cast before any ID check, so a root that is not a ConstraintLayout throws
        // ClassCastException before a missing ID can be reported.
        val root = itemView as ConstraintLayout
        // IDs are checked in this order: ivFlag, ivTapHint, selected_image_view, tapRipple,
        // txtLanguage, txtNativeLanguage. Only the first one missing is reported.
        var missingId = R.id.ivFlag
        val ivFlag = ViewFinder.findChildViewById(R.id.ivFlag, itemView) as ImageView?
        if (ivFlag != null) {
            missingId = R.id.ivTapHint
            val ivTapHint = ViewFinder.findChildViewById(R.id.ivTapHint, itemView) as ImageView?
            if (ivTapHint != null) {
                missingId = R.id.selected_image_view
                val selectedImageView = ViewFinder.findChildViewById(R.id.selected_image_view, itemView) as ImageView?
                if (selectedImageView != null) {
                    missingId = R.id.tapRipple
                    val tapRipple = ViewFinder.findChildViewById<View>(R.id.tapRipple, itemView)
                    if (tapRipple != null) {
                        missingId = R.id.txtLanguage
                        val txtLanguage = ViewFinder.findChildViewById(R.id.txtLanguage, itemView) as TextView?
                        if (txtLanguage != null) {
                            missingId = R.id.txtNativeLanguage
                            val txtNativeLanguage = ViewFinder.findChildViewById(R.id.txtNativeLanguage, itemView) as TextView?
                            if (txtNativeLanguage != null) {
                                val binding = ActivityViewBinding(
                                    root, ivFlag, ivTapHint, selectedImageView, tapRipple, txtLanguage, txtNativeLanguage
                                )
                                return LanguageViewHolder(this, binding)
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        error("unreachable: ErrorReporter.fail throws")
    }

    /**
     * Animate selection
     */
    private fun animateSelection(hint: View, ripple: View) {
        // The guard is checked again here, so a hint that is hidden or has animation switched off
        // never starts the sequence.
        if (animEnabled && hint.visibility == View.VISIBLE) {
            ripple.animate().cancel()
            ripple.alpha = 0f
            ripple.scaleX = 0.55f
            ripple.scaleY = 0.55f

            // The chain runs once per bind and does not repeat. The hint shrinks and shifts
            // up-left for 330 ms, then the ripple grows to scale 1.6 for 330 ms, then the ripple
            // fades while the hint returns over 240 ms, about 900 ms in total.
            hint.animate().translationX(-8f).translationY(-6f).scaleX(0.82f).scaleY(0.82f).alpha(0.75f).setDuration(330)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    // The ripple is reset again before it grows, because its properties could have
                    // been changed during the hint's first 330 ms step.
                    ripple.alpha = 0f
                    ripple.scaleX = 0.55f
                    ripple.scaleY = 0.55f

                    ripple.animate().alpha(0.9f).scaleX(1.6f).scaleY(1.6f).setDuration(330)
                        .setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                            // The ripple fade (180 ms) and the hint's return (240 ms) start
                            // together, so the hint finishes 60 ms after the ripple disappears.
                            ripple.animate().alpha(0f).scaleX(2f).scaleY(2f).setDuration(180).start()

                            hint.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).alpha(1f).setDuration(240)
                                .setInterpolator(FastOutSlowInInterpolator()).start()
                        }.start()

                }.start()
        }
    }

    /** Told the picked language (LanguageActivity's grid); NewLanguageActivity uses listener instead. */
    @JvmField var onLanguageSelectedListener: ((LanguageSelectionModel) -> Unit)? = null
}
