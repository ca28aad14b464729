/*
 * Abstract ValueFilter whose subclasses decide whether a primitive long is accepted.
 */
package unnamed;

public abstract class LongFilter implements ValueFilter {
    public abstract boolean accepts(long value);
}
