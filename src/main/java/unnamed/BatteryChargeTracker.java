/*
 * Holds only a log tag, created once when the class loads.
 */
package unnamed;

public abstract class BatteryChargeTracker {
    public static final String TAG;

    static {
        TAG = LogManager.makeTag("BatteryChrgTracker");
    }
}
