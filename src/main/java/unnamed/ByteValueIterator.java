/*
 * An iterator that can also return its next element as a primitive byte.
 */
package unnamed;

import java.util.Iterator;

public interface ByteValueIterator extends Iterator {
    byte nextByte();
}
