/*
 * Supplies a pager with three tutorial pages, each bound from the same position in two parallel
 * string arrays under one shared picture.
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

/**
 * The onboarding tutorial's pages: one picture with a title and a short text each. The kind is the
 * caller's variant number (1 for the onboarding screen) and does not change the pages.
 */
class TutorialViewPagerAdapter(val context: Context, val kind: Int) :
    RecyclerView.Adapter<TutorialViewPagerAdapter.PageHolder>() {

    /**
     * The three views are looked up once per inflated page, so binding does not search for them
     * again.
     */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivTutorial)
        val title: TextView = view.findViewById(R.id.tvTutorialTitle)
        val description: TextView = view.findViewById(R.id.tvTutorialDesc)
    }

    /**
     * titles and descriptions are parallel: the item count comes from titles and binding indexes
     * both arrays, so they must stay the same length.
     */
    private val titles = intArrayOf(R.string.tutorial_title_record, R.string.tutorial_title_listen, R.string.tutorial_title_private)
    private val descriptions = intArrayOf(R.string.tutorial_desc_record, R.string.tutorial_desc_listen, R.string.tutorial_desc_private)

    /**
     * attachToRoot is false because the RecyclerView adds the page itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tutorial_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Every page shows the same drawable; only the texts differ by position.
        holder.image.setImageResource(R.drawable.tutorial_page_art)
        holder.title.setText(titles[position])
        holder.description.setText(descriptions[position])
    }

    override fun getItemCount(): Int = titles.size
}
