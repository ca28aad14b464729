/*
 * Listener told when a menu's state changes, and asked beforehand whether that change is allowed.
 */
package unnamed;

public interface StateChangeListener {
    void onStateChanged(MenuHolder menu, boolean state);

    boolean canChange(MenuHolder menu);
}
