/*
 * Four corners in clockwise order from top-left, each tagged with its position 0 to 3.
 */
package unnamed;

public enum Corner {
    TOP_LEFT(0),
    TOP_RIGHT(1),
    BOTTOM_RIGHT(2),
    BOTTOM_LEFT(3);
    
    public final int index;

    Corner(int i) {
        this.index = i;
    }
}
