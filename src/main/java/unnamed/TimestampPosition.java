/*
 * Immutable pair of timeUs and position with value equality. ZERO is the pair (0, 0).
 */
package unnamed;

public final class TimestampPosition {
    public static final TimestampPosition ZERO = new TimestampPosition(0, 0);
    public final long position;
    public final long timeUs;

    /**
     * The arguments come in the order timeUs, then position, which is the reverse of the field
     * declarations.
     */
    public TimestampPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TimestampPosition other = (TimestampPosition) obj;
        return timeUs == other.timeUs
                && position == other.position;
    }

    @Override
    public int hashCode() {
        // Each long is cut to its low 32 bits, so timeUs 2^32 and timeUs 0 hash alike. Equal
        // objects still always share a hash.
        return 31 * ((int) timeUs) + (int) position;
    }
}
