/*
 * Feeds the effect grid from the adapter's own private list of EffectItems. submitItems replaces
 * that list, select rewrites every item's selected flag, and each bind styles its cell from that
 * flag. EffectAdapter subclasses it and wires the base click callback to select the tapped cell
 * and forward it to a listener. Every change redraws the whole grid.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.voicechanger.EffectItem

/**
 * The voice changer's effect grid: one cell per EffectItem (picture and name), the selected one
 * highlighted. A tap hands the item and its position to onItemClickListener.
 */
open class EffectItemAdapter(private val context: Context) : RecyclerView.Adapter<EffectItemAdapter.Holder>() {

    /**
     * Owned by the adapter. Entries from a caller's list are copied in, so later edits to the
     * passed list are not shown.
     */
    private val items = ArrayList<EffectItem>()

    var onItemClickListener: ((EffectItem, Int) -> Unit)? = null

    /** Shows the EffectItems of list (other entries are skipped). */
    fun submitItems(list: List<*>) {
        items.clear()
        for (item in list) {
            // Other types are dropped, so positions refer to this filtered list. For example, [a,
            // "x", b] shows a at 0 and b at 1.
            if (item is EffectItem) items.add(item)
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): EffectItem = items[position]

    /** Marks the item at position as the only selected one. */
    fun select(position: Int) {
        for (i in items.indices) {
            // The flag is written on the item objects themselves. A position outside the list
            // clears every mark.
            items[i].setSelected(i == position)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_voice_effect, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.avatar.setImageResource(item.avatar)
        // nameRes 0 means there is no string resource, so the item's own effectName is shown.
        holder.name.text = if (item.nameRes != 0) context.getString(item.nameRes) else item.effectName
        holder.itemView.isSelected = item.selected == true
        // Unselected cells are dimmed to 70 percent opacity. A null selected counts as unselected.
        holder.itemView.alpha = if (item.selected == true) 1f else 0.7f
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not at bind time, so a cell moved since binding
            // reports where it is now. A cell being removed yields NO_POSITION, and the tap is
            // ignored.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClickListener?.invoke(items[at], at)
        }
    }

    override fun getItemCount(): Int = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.ivEffectAvatar)
        val name: TextView = view.findViewById(R.id.tvEffectName)
    }
}

/**
 * The text-to-voice screen's effect grid: the voice changer's grid, where a tap marks the effect
 * and hands it to onClickListener.
 */
class EffectAdapter(context: Context) : EffectItemAdapter(context) {

    var onClickListener: ProgressListener<EffectItem>? = null

    /**
     * Sets the base callback at construction, so assigning onItemClickListener later would drop
     * both the selection and the forwarding.
     */
    init {
        onItemClickListener = { item, position ->
            select(position)
            onClickListener?.onProgressChanged(item)
        }
    }

    fun submitList(list: List<*>) = submitItems(list)

    /** The effects shown now, in order (the list an effect click hands on, as MultiActionThunk kind 3 reads it). */
    val currentList: List<EffectItem> get() = (0 until itemCount).map { getItem(it) }

    /** Told of an effect click with the position and a copy of the list (MultiActionThunk kind 3); none by default. */
    var clickListener: EffectClickListener? = null
}
