package unnamed

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import java.io.File

/**
 * The trash list TrashActivity shows: one row per trashed item, with its file name (items are the
 * trash folder's files).
 */
class TrashItemsAdapter(activity: Activity) : TrashListAdapter(activity) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.setTextColor(ContextCompat.getColor(parent.context, R.color.blackColor))
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = if (item is File) item.name else item.toString()
    }

    override fun getItemCount(): Int = items.size
}
