package unnamed

/**
 * A result callback of the imported-recordings screen; kind picks the step it continues (its
 * cases come with ShowImportedRecordingsActivity, which is not yet in the build).
 */
class ActivityCallback2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            else -> {}
        }
    }
}
