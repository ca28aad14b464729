/*
 * Backs the home screen's tab strip. Tabs are submitted to an AsyncListDiffer, and each is bound
 * as a title styled by its selected flag. Taps go to the home screen's handler, or to
 * ClickDispatcher2 case 5 when no handler is set.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/**
 * The home screen's tab strip adapter: one row per tab (LanguageSelectionModel rows, the
 * selected one highlighted). Its differ is what ClickDispatcher2 case 5 reads; the home screen
 * submits the tabs and listens through onTabClick.
 */
class MainTabsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The differ diffs submitted lists off the main thread and then updates this adapter, so
     * currentList can lag behind a submit.
     */
    val listDiffer: AsyncListDiffer<LanguageSelectionModel> = AsyncListDiffer(this, LanguageDiffCallback)

    /** The home screen's tab handler: the tapped position. */
    var onTabClick: ((Int) -> Unit)? = null

    /** The page switch DispatchRunnable case 11 runs after a tap, when a screen sets one. */
    var tabClickListener: TabClickListener? = null

    /** The activity and its binding whose pager DispatchRunnable case 11 moves. */
    class TabClickListener(val activity: Any, val binding: Any)

    val currentList: List<LanguageSelectionModel> get() = listDiffer.currentList

    fun submitList(list: List<LanguageSelectionModel>) {
        // A list that is the same instance as the current one is ignored, so submit a new list for
        // changes to show.
        listDiffer.submitList(list)
    }

    override fun getItemCount(): Int = listDiffer.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_tab, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the same differ list as getItemCount, so position stays within what was counted.
        val tab = listDiffer.currentList[position]
        val title = holder.itemView.findViewById<TextView>(R.id.tvTabName)
        title.text = tab.langName
        title.setTextColor(
            ContextCompat.getColor(context, if (tab.isSelected) R.color.whiteColor else R.color.blackColor)
        )
        // 0 removes any background left over from when the recycled row was selected.
        title.setBackgroundResource(if (tab.isSelected) R.drawable.home_offer_bg else 0)
        // The home screen's handler selects the tab and its page; without one, the tap only
        // moves the highlight (ClickDispatcher2 case 5).
        holder.itemView.setOnClickListener { v ->
            val clicked = holder.adapterPosition
            val handler = onTabClick
            if (handler != null) {
                // Such taps are dropped, but only on the handler path.
                if (clicked != RecyclerView.NO_POSITION) handler(clicked)
            } else {
                ClickDispatcher2(5, holder, this).onClick(v)
            }
        }
    }
}
