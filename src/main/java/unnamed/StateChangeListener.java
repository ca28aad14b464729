package unnamed;

/**
 * Implementations must supply both methods, each keyed by a cs2 menu.
 */
public interface StateChangeListener {
    void onStateChanged(cs2 menu, boolean state);

    boolean canChange(cs2 menu);
}
