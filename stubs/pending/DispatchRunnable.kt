// Stand-in for first-commit src/main/java/unnamed/DispatchRunnable.kt (not in the build yet), with only the members
// ClickDispatcher2 case 5 (construction only) reads. Delete this file when the real one joins build-sources.txt.
package unnamed

class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {}
}
