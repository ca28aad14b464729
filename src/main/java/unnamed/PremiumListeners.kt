/*
 * Holds the premium screens' click listener and purchase callbacks. PremiumClickListener
 * dispatches first on the screen's type and then on kind. The success callback shows a toast and
 * finishes whatever Activity it holds. The failure callback fills a price view only on screen B.
 * Purchase and restore go through the screen's productPurchaseHelper.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.galtanex.recordaudio.activities.NewPremiumActivity
import com.galtanex.recordaudio.activities.PremiumActivity
import com.galtanex.recordaudio.activities.PremiumActivityB
import com.galtanex.recordaudio.databinding.PremiumActivityBinding

/**
 * The premium screens' controls; the screen and kind pick the action.
 * PremiumActivity: 2 the cross (leave), 3 continue (back to the settings screen with OK, which
 * opens the store's purchase sheet). PremiumActivityB: 0 and 1 close, 2 purchase.
 * NewPremiumActivity: 0 skip, 1 restore purchases, 2 purchase. A purchase only opens the store's
 * sheet; without a store nothing is bought.
 */
class PremiumClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * Builds the same listener with the arguments swapped, for call sites that pass kind first.
     */
    constructor(kind: Int, target: Any) : this(target, kind)

    override fun onClick(v: View?) {
        // Any other target type does nothing, as does a kind not listed for its screen (for
        // example PremiumActivity kind 0).
        when (target) {
            is PremiumActivity -> when (kind) {
                2 -> target.finish()
                3 -> {
                    // RESULT_OK is set before finish so the starting screen receives it. Kind 2
                    // finishes without setting a result, so that screen gets RESULT_CANCELED.
                    target.setResult(Activity.RESULT_OK)
                    target.finish()
                }
            }
            is PremiumActivityB -> when (kind) {
                0, 1 -> target.finish()
                // A null productPurchaseHelper turns the tap into a no-op instead of an error.
                2 -> target.productPurchaseHelper?.purchase()
            }
            is NewPremiumActivity -> when (kind) {
                0 -> target.finish()
                1 -> target.productPurchaseHelper?.restorePurchases()
                2 -> target.productPurchaseHelper?.purchase()
            }
        }
    }
}

/** The store reported the premium purchase: the screen thanks the user and closes. */
open class SuccessCallback(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        Toast.makeText(activity, "You are premium now", Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}

/** NewPremiumActivity's name for the same callback. */
class PurchaseListener(activity: Activity, kind: Int) : SuccessCallback(activity, kind)

/**
 * The user is not premium (yet): the plan's price from the store is shown; null means the store
 * could not be reached, and the screen keeps its placeholder price.
 */
open class FailureCallback(private val activity: Activity, private val binding: Any?, private val kind: Int) :
    (String?) -> Unit {
    override fun invoke(price: String?) {
        // A null price leaves every view unchanged. A non-null price reaches a view only when
        // binding is a PremiumActivityBinding.
        if (price == null) return
        // The new premium screen has no price view; only screen B shows it.
        if (binding is PremiumActivityBinding) binding.tvPrice.text = price
    }
}

/** NewPremiumActivity's name for the same callback. */
class PurchaseStatusListener(activity: Activity, binding: Any?, kind: Int) : FailureCallback(activity, binding, kind)
