/*
 * Abstract time source with a single read() method; systemTicker() returns one shared
 * SystemClockTicker.
 */
package unnamed;

public abstract class Ticker {
    private static final Ticker SYSTEM_TICKER = new SystemClockTicker();

    public abstract long read();

    public static Ticker systemTicker() {
        return SYSTEM_TICKER;
    }
}
