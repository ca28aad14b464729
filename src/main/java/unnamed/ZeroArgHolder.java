/*
 * ArgBase subclass that always passes 0 to its parent, ignoring the int given to the second
 * constructor.
 */
package unnamed;

public class ZeroArgHolder extends ArgBase {

    public ZeroArgHolder() {
        super(0);
    }

    public ZeroArgHolder(int value) {
        super(0);
    }

}
