/*
 * Subclass of mz0 that passes an AdapterSource to the superclass and then throws
 * NullPointerException if the source is null.
 */
package unnamed;

import dramerex.mz0;

public final class BaseAdapterWrapper extends mz0 {
    public BaseAdapterWrapper(AdapterSource source) {
        super(source);
        source.getClass();
    }
}
