/*
 * Inflates dialog_list and checks its three required children one at a time. It fails with the
 * resource name of the first one that is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/** Views of the playing screen's list dialogs (dialog_list): back button, title and list. */
class DialogListBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val backButton: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val recyclerView: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogListBinding {
            val view = inflater.inflate(R.layout.dialog_list, null, false)
            // missingId always names the view being looked up. When a lookup returns null and the
            // run block is left early, the error reports that id.
            var missingId = R.id.ivDialogBack
            run {
                val backButton = ViewFinder.findChildViewById<ImageView>(R.id.ivDialogBack, view) ?: return@run
                missingId = R.id.tvDialogTitle
                val titleText = ViewFinder.findChildViewById<TextView>(R.id.tvDialogTitle, view) ?: return@run
                missingId = R.id.rvDialogList
                val recyclerView = ViewFinder.findChildViewById<RecyclerView>(R.id.rvDialogList, view) ?: return@run
                // Reached only when all three views exist. The cast assumes the layout's root is a
                // RelativeLayout.
                return DialogListBinding(view as RelativeLayout, backButton, titleText, recyclerView)
            }
            // Reached only through a return@run. For example, if rvDialogList is absent, the
            // message ends with that id's resource name.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
