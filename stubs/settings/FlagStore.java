// Stand-in for the Google Mobile Ads SDK's server-side flag store (obfuscated; not served here):
// every flag reads as off, so loads take the direct path.
package settings;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Reader reader = new Reader();

    public static final class Reader {
        public Object read(Object key) {
            return Boolean.FALSE;
        }
    }
}
