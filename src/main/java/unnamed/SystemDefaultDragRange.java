/*
 * Constant marker whose only behavior is printing DRAG_RANGE_SYSTEM_DEFAULT.
 */
package unnamed;

public final class SystemDefaultDragRange extends Constants {
    @Override
    public final String toString() {
        return "DRAG_RANGE_SYSTEM_DEFAULT";
    }
}
