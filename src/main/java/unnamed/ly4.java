/*
 * Pairs a CueTime with an int flags value. DEFAULT_WEIGHT is a shared IndexedCallback built with
 * 17.
 */
package unnamed;

public final class ly4 {
    public static final IndexedCallback DEFAULT_WEIGHT = new IndexedCallback(17);
    public final CueTime time;
    public final int flags;

    public ly4(CueTime time, int flags) {
        this.time = time;
        this.flags = flags;
    }
}
