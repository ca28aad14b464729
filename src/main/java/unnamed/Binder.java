/*
 * Abstract hook that binds an arbitrary object into a MultiTypeHolder.
 */
package unnamed;

public abstract class Binder {
    public abstract void bind(Object obj, MultiTypeHolder multiTypeHolder);
}
