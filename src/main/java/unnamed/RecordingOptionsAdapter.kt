/*
 * Shows a list of FileItem options, each as an icon and a name, and passes clicks to a
 * FolderClickListener through FolderViewHolder. setItems must run before anything is listed; until
 * then the count is 0. Binding hides the continue-recording option while a recording is active and
 * tints the delete options dark blue.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.PreferenceStore as PreferenceHelper
import unnamed.ViewFinder as ViewLookup

class RecordingOptionsAdapter(
    val activity: Activity,
    val recordingState: PreferenceHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var optionsListener: FolderClickListener? = null
    lateinit var originalArrayList: ArrayList<FileItem>
    val defaultColorRes = R.color.blackColor

    fun setItems(items: ArrayList<FileItem>, optionsListener: FolderClickListener) {
        this.optionsListener = optionsListener
        // clear runs on the old list object, so a caller still holding that list sees it emptied.
        if (::originalArrayList.isInitialized && !originalArrayList.isEmpty()) {
            originalArrayList.clear()
        }
        originalArrayList = items
    }

    override fun getItemCount(): Int {
        // Returns 0 before setItems has run, so the uninitialized list is never touched.
        return if (::originalArrayList.isInitialized && originalArrayList.size > 0) originalArrayList.size else 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_options_item_list, viewGroup, false)
        val layout = view as ConstraintLayout
        // Id of the first child view that could not be found
        var missingId = R.id.ivOption
        // Each successful lookup moves missingId on to the next required view, so the error names
        // the first absent one. With ivOption found but tvLabel absent, missingId stays
        // R.id.tvLabel.
        val ivOption = ViewLookup.findChildView(R.id.ivOption, view) as ImageView?
        if (ivOption != null) {
            missingId = R.id.tvLabel
            val tvLabel = ViewLookup.findChildView(R.id.tvLabel, view) as TextView?
            if (tvLabel != null) {
                missingId = R.id.tvOptionName
                val tvOptionName = ViewLookup.findChildView(R.id.tvOptionName, view) as TextView?
                if (tvOptionName != null) {
                    val binding = OptionItemBinding(layout, ivOption, tvLabel, tvOptionName)
                    return FolderViewHolder(this, binding)
                }
            }
        }
        // Reached only when a required child view is missing; the message carries that view's
        // resource name.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val fileItem = originalArrayList[position]
        val fileItem1 = fileItem!!
        val binding = (viewHolder as FolderViewHolder).binding

        val title = binding.title
        val root = binding.root
        val icon = binding.icon

        val name = fileItem1.name
        title.text = name
        icon.setImageDrawable(fileItem1.drawable)
        // Options are matched by their localized label, so the continue-recording row is GONE only
        // while AppState.isRecordingActive is set.
        if ((name == activity.getString(R.string.continue_recording)) && AppState.isRecordingActive) {
            MediaUtils.items
            root.visibility = View.GONE
        } else {
            MediaUtils.items
            root.visibility = View.VISIBLE
        }
        // Both delete labels get dark blue text and icon tint and return early. Other rows only
        // have their text color set to defaultColorRes.
        if ((name == activity.getString(R.string.delete)) || (name == activity.getString(R.string.permanently_delete))) {
            title.setTextColor(ContextColorCompat.getColor(activity, R.color.darkBlueColor))
            icon.setColorFilter(ContextColorCompat.getColor(activity, R.color.darkBlueColor))
            return
        }

        MediaUtils.items
        title.setTextColor(ContextColorCompat.getColor(activity, defaultColorRes))
    }

}
