/*
 * Exposes the Defaults2Companion singleton as a constant reachable through the interface.
 */
package unnamed;

public interface Defaults2 {
    Defaults2Companion DEFAULT = Defaults2Companion.INSTANCE;
}
