/*
 * Holds only the log tag made by LogManager.makeTag for BatteryNotLowTracker.
 */
package unnamed;

public abstract class m00 {
    public static final String TAG = LogManager.makeTag("BatteryNotLowTracker");
}
