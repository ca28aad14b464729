/*
 * Feeds a RecyclerView in one of two modes, fixed by the constructor. The ActivityContext
 * constructor gives mode 0, rows of RecordingItem details; the three-argument constructor gives
 * mode 1, clickable playlist names from the given list. Every method branches on the viewType
 * field, never on the view type that RecyclerView passes in. onCreateViewHolder inflates the
 * mode's layout, checks each required child id and wraps the views it finds in a holder;
 * onBindViewHolder then casts the holder and the item to that mode's types and fills them.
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
import unnamed.ViewFinder as ViewLookup

class RecordingListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: recordings list, 1: playlist names
    val viewType: Int
    val activity: Activity
    /**
     * Mode 1 sets this in its constructor; mode 0 leaves it unset, which getItemCount checks for.
     */
    lateinit var originalArrayList: java.util.ArrayList<Any>

    var listener: Any? = null

    constructor(activity: Activity, items: java.util.ArrayList<Any>, listener: NameCompleter) {
        this.viewType = 1
        this.activity = activity
        this.originalArrayList = items
        this.listener = listener
    }

    constructor(activity: ActivityContext) {
        this.viewType = 0
        this.activity = activity
    }

    /**
     * In mode 0 an unset list gives 0 rows, so the adapter can be attached before it has data.
     * Mode 1 reads the size directly, because its constructor always sets the list.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                if (::originalArrayList.isInitialized && originalArrayList.size > 0) {
                    originalArrayList.size
                } else {
                    0
                }
            }

            else -> {
                originalArrayList.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Mode 0 expects every item to be a RecordingItem and every holder to be a
                // PlayingViewHolder; anything else fails the cast.
                val item = originalArrayList[position] as RecordingItem
                val views = (holder as PlayingViewHolder).views

                (views.nameText as TextView).setText(item.displayName)
                (views.durationText as TextView).setText(item.formattedDuration)
                (views.dateText as TextView).setText("" + item.formattedDate)
                (views.sizeText as TextView).setText("" + item.formattedFileSize)
            }

            else -> {
                val binding = (holder as PlaylistNameViewHolder).binding

                // Mode 1 items are cast to CharSequence?, so each entry must be text or null.
                binding.tvName.setText(originalArrayList[position] as CharSequence?)
                val tvName = binding.tvName
                // The listener keeps the position from bind time, so a row that moves without
                // being bound again reports its old position.
                tvName.setOnClickListener(ItemClickListener(position, 1, this))
                binding.cl.setBackgroundResource(R.drawable.card_outined_curved_tags_white_b)
                tvName.setTextColor(MediaUtils.getColorCompat(R.color.blackColor, activity))
            }
        }
    }

    /**
     * Switches on this.viewType rather than the parameter, so every row of one adapter uses one
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.player_playlist_list_view_style_b, parent, false)
                // Each step sets missingId to the id about to be checked, so a failed lookup makes
                // the report name the first missing view. viewLine is checked but not kept.
                var missingId = R.id.clDetails
                if ((ViewLookup.findChildViewById(R.id.clDetails, view) as ConstraintLayout?) != null) {
                    missingId = R.id.ivRecList
                    if ((ViewLookup.findChildViewById(R.id.ivRecList, view) as ImageView?) != null) {
                        val layout = view as ConstraintLayout
                        missingId = R.id.tvDateList
                        val dateText = ViewLookup.findChildViewById(R.id.tvDateList, view) as TextView?
                        if (dateText != null) {
                            missingId = R.id.tvDurationList
                            val durationText = ViewLookup.findChildViewById(R.id.tvDurationList, view) as TextView?
                            if (durationText != null) {
                                missingId = R.id.tvRecNameList
                                val nameText = ViewLookup.findChildViewById(R.id.tvRecNameList, view) as TextView?
                                if (nameText != null) {
                                    missingId = R.id.tvSizeList
                                    val sizeText = ViewLookup.findChildViewById(R.id.tvSizeList, view) as TextView?
                                    if (sizeText != null) {
                                        missingId = R.id.viewLine
                                        if (ViewLookup.findChildViewById<View>(R.id.viewLine, view) != null) {
                                            val views = ListItemViews()
                                            views.layout = layout
                                            views.dateText = dateText
                                            views.durationText = durationText
                                            views.nameText = nameText
                                            views.sizeText = sizeText
                                            return PlayingViewHolder(this, views)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Nothing is returned after this call, so report cannot return normally; a layout
                // that lacks a required view yields no holder.
                ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_add_playlist_names_b, parent, false)
                var missingId = R.id.cl
                val cl = ViewLookup.findChildViewById(R.id.cl, view) as ConstraintLayout?
                if (cl != null) {
                    missingId = R.id.tvName
                    val tvName = ViewLookup.findChildViewById(R.id.tvName, view) as TextView?
                    if (tvName != null) {
                        val root = view as ConstraintLayout
                        // The holder is built from the root and gets its binding afterwards;
                        // onBindViewHolder reads that binding in mode 1.
                        val binding = PlaylistNameBinding(root, cl, tvName)
                        val holder = PlaylistNameViewHolder(root)
                        holder.binding = binding
                        return holder
                    }
                }
                ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /** The favourites view model; the screen showing this list sets it before rows are starred. */
    lateinit var mFvtViewModel: FavouritesViewModel
}
