/*
 * Shows the bookmarks held in originalArrayList as RecyclerView rows. Each row gets the bookmark
 * name and a formatted duration, and the name and the options icon are tinted with one colour.
 * onCreateViewHolder inflates the row layout and checks that four child views exist. It wraps
 * three of them in a BookmarkItemBinding inside a BookmarkViewHolder, which onBindViewHolder casts
 * back and fills. The list must be assigned before rows can appear, because until then
 * getItemCount reports 0.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.galtanex.recordaudio.R
import androidx.core.content.ContextCompat

class BookmarkAdapter(
    val activity: FragmentActivity,
    val clickListener: PreferenceStore,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: BookmarkListener? = null

    /**
     * This is a colour resource id, not a colour value, so it is resolved through ContextCompat
     * against the activity each time a row is bound.
     */
    val textColor = R.color.blackColor

    var isSelectionMode: Boolean = false
    /**
     * Callers must assign this list before the adapter reports any rows. It is read by index in
     * onBindViewHolder with no copy.
     */
    lateinit var originalArrayList: ArrayList<BookmarksModel>

    override fun getItemCount(): Int {
        // The isInitialized check lets the adapter be attached before the list is set, without
        // throwing UninitializedPropertyAccessException.
        return if (::originalArrayList.isInitialized && originalArrayList.size > 0) {
            originalArrayList.size
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemModel: BookmarksModel = originalArrayList[position]
        // The cast holds because onCreateViewHolder only returns BookmarkViewHolder instances.
        val binding: BookmarkItemBinding = (holder as BookmarkViewHolder).binding
        val txtBookmarkName: TextView = binding.tvBookmarkName
        val imgOption: ImageView = binding.ivBookmarkOptions
        txtBookmarkName.setText(itemModel.bookmarkName)
        binding.tvBookmarkTime.setText(FileUtils.formatMinutesSeconds(itemModel.bookmarkDuration))
        txtBookmarkName.setTextColor(ContextCompat.getColor(activity, textColor))
        imgOption.setColorFilter(ContextCompat.getColor(activity, textColor))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bookmark_item_list, parent, false)
        // Look up each item view in turn; the id of the first missing one is reported.
        var missingId = R.id.ivBookmark
        if (ViewFinder.findChildViewById<ImageView>(R.id.ivBookmark, view) != null) {
            missingId = R.id.ivBookmarkOptions
            val ivBookmarkOptions = ViewFinder.findChildViewById<ImageView>(R.id.ivBookmarkOptions, view)
            if (ivBookmarkOptions != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                val root = view as ConstraintLayout
                missingId = R.id.tvBookmarkName
                val tvBookmarkName = ViewFinder.findChildViewById<TextView>(R.id.tvBookmarkName, view)
                if (tvBookmarkName != null) {
                    missingId = R.id.tvBookmarkTime
                    val tvBookmarkTime = ViewFinder.findChildViewById<TextView>(R.id.tvBookmarkTime, view)
                    if (tvBookmarkTime != null) {
                        return BookmarkViewHolder(
                            this,
                            BookmarkItemBinding(root, ivBookmarkOptions, tvBookmarkName, tvBookmarkTime),
                        )
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null, and missingId then holds
        // that view's id, which getResourceName turns into its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
