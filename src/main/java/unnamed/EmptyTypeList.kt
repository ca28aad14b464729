/*
 * One shared immutable empty list, so callers need not create their own.
 */
package unnamed

/**
 * The shared empty list of type converter classes, for a DAO that needs none.
 */
object EmptyTypeList {
    @JvmField
    val instance: List<Class<*>> = emptyList()
}
