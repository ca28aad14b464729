package unnamed;

/**
 * Exposes an offset, a limit and a count as ints.
 */
public interface IndexedCounts {
    int getOffset();

    int getLimit();

    int getCount();
}
