// Stand-in for a library task type that MonetizationActionLambda case 18 only casts and then fails
// on (that case always throws), and whose static step CleanupRunnable (action 3) runs.
package unnamed

class PendingTask {
    companion object {
        /** The posted step CleanupRunnable (action 3) runs; the task holds nothing to run here. */
        @JvmStatic
        fun execute() {
        }
    }
}
