package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels

/**
 * The voice-to-text files tab of the add-to-private-folder screen (AddFilesToPvtActivity). Its
 * "move to private folder" action runs through DispatchingLambda kind 2 and DispatchLambda kind 2,
 * which read only what BaseFragment gives (host activity, settings store, context). The list itself
 * is not part of this build.
 */
class RecordingFilesFragment : BaseFragment(0) {

    /**
     * The list wiring of a recordings tab (RecordingActionHandler kind 1) reads what follows: the
     * list adapter (its My-recordings rows), the view models and launchers it hands the adapter,
     * and whether only voice changer recordings are listed.
     */
    var isVoiceChangerPrompt = false

    lateinit var adapter: RecordingsAdapter2

    val favouritesViewModel by viewModels<FavouritesViewModel>()

    /** The list's listener (the tab has no selection views of its own). */
    val speechToTextViewModel: SelectionListener = object : SelectionListener {}

    /** Asks for storage access before a row is saved out. */
    val bookmarksViewModel: ResultLauncher = registerForActivityResult(ActivityResultContract2(2)) { }

    val handler = Handler(Looper.getMainLooper())

    /** Opens the player or the trim screen for a row. */
    val itemClickBinder: ResultLauncher = registerForActivityResult(ActivityResultContract2(3)) { }

    var selectionBinder: Any? = null

    val activityContext: FragmentActivity get() = requireActivity()
}
