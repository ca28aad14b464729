package unnamed

/**
 * The voice-to-text files tab of the add-to-private-folder screen (AddFilesToPvtActivity). Its
 * "move to private folder" action runs through DispatchingLambda kind 2 and DispatchLambda kind 2,
 * which read only what BaseFragment gives (host activity, settings store, context). The list itself
 * is not part of this build.
 */
class RecordingFilesFragment : BaseFragment(0)
