/*
 * Holds one static index constant, set to 0, for subclasses.
 */
package unnamed;

public abstract class Defaults extends AbstractItem {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
