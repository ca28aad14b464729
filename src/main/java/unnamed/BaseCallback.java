/*
 * Marker interface that adds nothing to Callback and only narrows the type.
 */
package unnamed;

public interface BaseCallback extends Callback {
}
