/*
 * A UiEvent that carries only a type string, compared by value.
 */
package unnamed

data class Show(
    val type : String
) : UiEvent
