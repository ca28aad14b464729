/*
 * Shows a list of recordings. onViewCreated resolves the required child views into a binding and
 * attaches the adapter, with this fragment as its click listener. It then collects
 * subscriptionViewModel.state for as long as the view lives. Item clicks are dispatched by name:
 * toggle a favourite, open the item menu, or open the result screen. The adapter set in onAttach
 * is the one the list uses.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceToTextResultActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import unnamed.ErrorReporter as ErrorUtils
import unnamed.ViewFinder as ViewUtils

@AndroidEntryPoint
class VoiceToTextFilesFragment : BaseFragment(R.layout.fragment_favourite_voice_to_text_files),
    ClickListener {

    /**
     * Set only in onViewCreated once every required view is found; binding32 throws if read before
     * that.
     */
    var _binding: TutorialBinding? = null

    @Inject
    lateinit var voiceToTextAdapter: FileAdapter

    private val tutViewModel: FileViewModel by viewModels()

    val viewModel: FavouritesViewModel by viewModels()

    private val binding32 get() = _binding!!

    val bookmarksViewModel: BookmarksViewModel by viewModels()

    val subscriptionViewModel: SubscriptionViewModel by viewModels()

    var param1: String? = null
    var param2: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // id always holds the view being looked up, so the error names the first one missing; if
        // pb is absent, the message names R.id.pb.
        var id = R.id.llNoFoundLayout
        val llNoFoundLayout = ViewUtils.findChildView(R.id.llNoFoundLayout, view) as LinearLayout?
        if (llNoFoundLayout != null) {
            id = R.id.no_playlist_found_image_view
            if ((ViewUtils.findChildView(R.id.no_playlist_found_image_view, view) as ImageView?) != null) {
                id = R.id.no_recs
                if ((ViewUtils.findChildView(R.id.no_recs, view) as TextView?) != null) {
                    id = R.id.pb
                    val pb = ViewUtils.findChildView(R.id.pb, view) as ProgressBar?
                    if (pb != null) {
                        id = R.id.rvPlaylists
                        val rvPlaylists = ViewUtils.findChildView(R.id.rvPlaylists, view) as RecyclerView?
                        if (rvPlaylists != null) {
                            // The image and text views are checked for presence only; only the
                            // layout, progress bar and list are kept.
                            _binding = TutorialBinding(llNoFoundLayout, pb, rvPlaylists)

                            voiceToTextAdapter.setOnClickListerner(this@VoiceToTextFilesFragment)

                            binding32.pb.setVisibility(View.GONE)
                            binding32.rvPlaylists.setAdapter(voiceToTextAdapter)
                            // The view lifecycle scope stops collection when the view is
                            // destroyed; collectLatest cancels handling of an older list when a
                            // newer one arrives.
                            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                                subscriptionViewModel.state.collectLatest(MonetizationActionLambda(this@VoiceToTextFilesFragment, null, 13) as suspend (List<RecordingItem>) -> Unit)
                            }
                            // Skips the missing-view failure below.
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        ErrorUtils.throwNpe("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onItemMenuClick(p: Int, dvitem: RecordingItem, name: String) {
        // Names other than these three do nothing.
        when (name) {
            "fav" -> {
                // A copy with isFav flipped is sent to the view model; the shown item itself is
                // not changed.
                viewModel.updateItem(dvitem.copy(isFav = !dvitem.isFav))
            }

            "dots" -> {
                // The trailing callback is empty, so nothing happens here when the menu reports
                // back.
                AppUtils.showItemMenu(requireContext(), dvitem, requireActivity())
                {

                }
            }

            "item" -> {

                // The item reaches the result screen through the shared FileUtils.currentItem, not
                // Intent extras, and it is set before the activity starts.
                FileUtils.currentItem = dvitem
                startActivity(Intent(requireContext(), VoiceToTextResultActivity::class.java))
            }
        }
    }

    /** What Hilt's generated base injected: the list's adapter (BaseFragment fills the rest on attach). */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so this new instance replaces any adapter set earlier.
        voiceToTextAdapter = FileAdapter()
    }
}
