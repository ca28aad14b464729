/*
 * Opens NewPlayingActivity at a list position when the invoked list is non-empty, with kind
 * choosing the host: a FoldersAdapter, a RecordingListFragment or a RecordingsAdapter2. Each path
 * sends fromScreen and filePosition extras, and an empty list starts nothing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtanex.recordaudio.activities.NewPlayingActivity
import kotlin.Unit

class PlayingActivityLauncher(
    val ring: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int,
) : Function1<Any?, Any?> {
    /** The recordings adapter's form (ClickListener2): kind 2, the "AR" player. */
    constructor(ring: RecordingsAdapter2, position: Int) : this(ring, position, 2)

    override fun invoke(p1: Any?): Any? {
        val unit: Unit
        // Kind 0 tags the launch AF, kind 1 uses IR, and any other kind uses AR. position is sent
        // unchanged as filePosition.
        when (kind) {
            0 -> {
                val d = ring as FoldersAdapter
                val activity: Context = d.activity
                val l = p1 as List<*>
                // The list is checked only for emptiness; neither its contents nor the range of
                // position is checked here.
                if (l.isNotEmpty()) {
                    val intent2: Intent = Intent(
                        activity,
                        NewPlayingActivity::class.java,
                    ).putExtra("fromScreen", "AF").putExtra("filePosition", position)
                    unit = activity.startActivity(intent2)
                } else {
                    unit = Unit
                }
            }
            1 -> {
                val f = ring as RecordingListFragment
                val l = p1 as List<*>
                if (l.isNotEmpty()) {
                    // prepareOpenPlayer runs before the intent is built, so its effects happen
                    // even if the launch afterwards fails.
                    f.prepareOpenPlayer()
                    val o = f.context
                    // throws if the listeners were never initialised
                    f.adapterMyRecordingsListsGeneralInterfaceListeners
                    val intent3: Intent = Intent(
                        o,
                        NewPlayingActivity::class.java,
                    ).putExtra("fromScreen", "IR").putExtra("filePosition", position)
                    unit = o.startActivity(intent3)
                } else {
                    unit = Unit
                }
            }
            else -> {
                val a = ring as RecordingsAdapter2
                val f2 = a.hostFragment
                val l = p1 as List<*>
                if (l.isNotEmpty()) {
                    val intent: Intent = Intent(
                        f2,
                        NewPlayingActivity::class.java,
                    ).putExtra("fromScreen", "AR").putExtra("filePosition", position)
                    unit = f2.startActivity(intent)
                } else {
                    unit = Unit
                }
            }
        }

        // startActivity returns Unit, so every path returns Unit.
        return unit
    }
}
