/*
 * Reacts to the favourites list's activity results by reloading the recordings and redrawing the
 * rows after a successful return.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Results of the favourites list's launchers. Kind 0: a screen started from a row came back; a
 * RESULT_OK means the recordings may have changed (a trim saved a copy), so the list on My
 * recordings is loaded again (SubscriptionViewModel) and the rows are redrawn. Kind 1: the answer to
 * a permission request (granted or not); the row action that asked runs again on its own, so
 * nothing is done here.
 */
class FavouritesResultCallback(val owner: FavouritesRecorderFilesFragment, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // A cancelled screen, or a result that is not an ActivityResult, does nothing. The
            // adapter is refreshed only once the fragment reports it initialized.
            0 -> if ((result as? ActivityResult)?.resultCode == Activity.RESULT_OK) {
                owner.subscriptionViewModel.reload()
                if (owner.adapterInitialized) owner.myFavouritesFilesAdapter.refresh()
            }
            else -> {}
        }
    }
}
