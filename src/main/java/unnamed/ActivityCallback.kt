/*
 * Serves as the save, start-up and exit callback for several screens, with kind picking the
 * behaviour. invoke handles single-argument results, and saveRecording handles a save sheet's
 * confirm.
 */
package unnamed

import android.app.Dialog
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import java.io.File

/**
 * One callback class for several screens; kind picks the body and target is the object it was
 * made for (none for the stateless kinds).
 *
 * kind 1: the voice changer recorder's save sheet (SaveRecordingAction); target is the recorder
 * screen and saveRecording does the save.
 *
 * kind 2: the home recorder tab's save sheet (BindingCallback kind 0); target is the tab and
 * saveRecording does the save (ActionLambda case 4).
 *
 * kind 23: the splash hands it the app's storage root (InternalStoragePathsProvider.execute,
 * CoroutineTask case 13). Nothing in the tree says what is done with that path at start-up, so it
 * is taken and nothing more.
 */
class ActivityCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * For kinds that never read target. A kind that casts target would fail with this form.
     */
    constructor(kind: Int) : this(null, kind)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The cast throws ClassCastException for a non-String argument. The value itself is
            // then dropped.
            23 -> p1 as String
            // kind 5: the older player's exit ad is over (or none was shown): the screen closes.
            5 -> (target as android.app.Activity).finish()
            else -> {}
        }
        // Always returns Unit, whatever the kind.
        return Unit
    }

    /**
     * Kind 1: the take goes to the voice changer's save step (ActionLambda case 6) with the app's
     * storage folder: the recorder stops and writes the WAV header, and the take is saved under the
     * typed name in the chosen folder, then handed to the effects screen (VoiceChangerSaveTask).
     * The sheet is handed over so the saver closes it (SaveRecordingClickListener); it closes before
     * the hand-off, since nothing past here carries it. A name already taken there shows a toast
     * and the take stays paused for another save.
     */
    fun saveRecording(name: String, playlist: Any?, outputFile: File, dialog: Dialog?) {
        // Kinds other than 1 and 2 do nothing here, and the sheet then stays open.
        when (kind) {
            1 -> {
                val activity = target as VoiceChangerRecorderActivity
                AppUtils.dismissSheetSafely(activity, dialog)
                // Kind 1 reaches the storage provider through the recorder screen's own field. The
                // cast requires playlist to be a String.
                activity.internalStoragePathsProvider.execute(ActionLambda(playlist as String, outputFile, name, activity))
            }
            2 -> {
                val fragment = target as RecorderFragment
                // Kind 2 looks the provider up on the app component found from the tab's host
                // activity. requireActivity throws if the tab is no longer attached.
                AppUtils.dismissSheetSafely(fragment.requireActivity(), dialog)
                (ComponentLookup.getAppComponent(fragment.requireActivity()) as AppComponent).internalStoragePathsProvider.get()
                    .execute(ActionLambda(fragment, playlist as String, outputFile, name))
            }
        }
    }

    /** The older player's form: kind first, then the screen it closes (kind 5). */
    constructor(kind: Int, target: Any?) : this(target, kind)
}
