// Stand-in for first-commit src/main/java/unnamed/ActionFunction.java (not in the build yet), with only the members
// ClickDispatcher2 case 11 (construction only) reads. Delete this file when the real one joins build-sources.txt.
package unnamed

class ActionFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = Unit
}
