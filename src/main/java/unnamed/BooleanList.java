/*
 * Abstract random-access list whose subclasses implement appending a boolean and an int.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class BooleanList extends AbstractProtoList implements RandomAccess {
    public abstract void addBoolean(boolean z);

    public abstract void addInt(int i);
}
