/*
 * Reports the end of a repeated monetization setup: invoke writes one debug line with the success
 * flag under the MonetizationHandler tag and changes no other state.
 */
package unnamed

import android.util.Log

/**
 * The result of a monetization setup started by MonetizationLifecycleCallbacks (kind 1: a second
 * start on a given activity, MonetizationActionLambda case 19). initMonetization has already set
 * the status and told the listeners when this hears the outcome, so it only reports it.
 */
class MonetizationInitListener(val callbacks: MonetizationLifecycleCallbacks, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Log.d("MonetizationHandler", "initMonetizationAgain: finished, success = $success")
    }
}
