/*
 * Pairs a key with two flags and a TrackBuffer of callbacks. equals and hashCode depend only on
 * the key, so holders with equal keys count as the same entry in hash-based collections.
 */
package unnamed;

public final class KeyHolder
{
    public boolean done;
    public boolean initialized;
    public final Object key;
    public TrackBuffer callbacks;
    
    public KeyHolder(final Object key) {
        super();
        this.key = key;
        this.callbacks = new TrackBuffer();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o != null && KeyHolder.class == o.getClass() && this.key.equals(((KeyHolder)o).key));
    }
    
    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
