package unnamed

/**
 * The imported-files tab of the add-to-private-folder screen (AddFilesToPvtActivity). Its
 * "move to private folder" action runs through DispatchingLambda kind 0 and DispatchLambda kind 0,
 * which read only what BaseFragment gives (host activity, settings store, context). The list itself
 * is not part of this build.
 */
class RecordingsFragment : BaseFragment(0)
