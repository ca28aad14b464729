/*
 * Lazy iterator over the lines of the source's BufferedReader. hasNext reads one line ahead into
 * nextLine, and next hands that line out and clears it, so repeated hasNext calls never skip or
 * reread a line.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final LineSource source;
    public String nextLine;
    /**
     * Set once readLine returns null, so the reader is not read again after end of input.
     */
    public boolean done;

    public LineIterator(LineSource source) {
        this.source = source;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        try {
            if (this.nextLine == null && !this.done) {
                String readLine = ((BufferedReader) this.source.reader).readLine();
                this.nextLine = readLine;
                if (readLine == null) {
                    this.done = true;
                }
            }
            return this.nextLine != null;
        } catch (Throwable th) {
            // Read errors, including a checked IOException, escape unchecked through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            String str = this.nextLine;
            this.nextLine = null;
            str.getClass();
            return str;
        }
        // Past the end this reports a missing element; the null return is reached only if that
        // call returns.
        IterationErrors.noSuchElement();
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
