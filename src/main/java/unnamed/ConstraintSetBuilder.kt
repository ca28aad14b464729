/*
 * Extends ConstraintSet so callers can copy a layout's constraints and reach its per-view
 * constraint map.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * androidx ConstraintSet with the two reaches the recorder's re-anchoring needs: cloneFrom (the
 * set's clone(ConstraintLayout)) and the per-view constraint map that ConstraintSet keeps private.
 */
class ConstraintSetBuilder : ConstraintSet() {

    fun cloneFrom(layout: ConstraintLayout) = clone(layout)

    @Suppress("UNCHECKED_CAST")
    val constraints: HashMap<Int, Constraint>
        get() {
            // The map is read by reflection on a private field. If the library does not have a
            // field named mConstraints, getDeclaredField throws NoSuchFieldException.
            val field = ConstraintSet::class.java.getDeclaredField("mConstraints")
            field.isAccessible = true
            return field.get(this) as HashMap<Int, Constraint>
        }
}
