// Stand-in for first-commit src/main/java/unnamed/DispatchFunction1.java (not in the build yet), with only the members
// ClickDispatcher2 cases 11 and 12 (construction only) reads. Delete this file when the real one joins build-sources.txt.
package unnamed

class DispatchFunction1(val kind: Int, val target: Any?, val payload: Any?) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? = Unit
}
