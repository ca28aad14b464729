// Stand-in for the Google Play services object wrapper (obfuscated ObjectWrapper; not served here):
// hands an object (the activity an ad shows over) to the ad's remote interface.
package wrapping;

public final class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}
