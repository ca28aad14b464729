/*
 * Error handler whose j always throws; throwing null raises a NullPointerException.
 */
package unnamed;

public final class ThrowingErrorHandler extends d2 {
    @Override
    public final boolean j(Throwable error) {
        throw null;
    }
}
