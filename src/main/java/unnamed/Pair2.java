/*
 * An immutable pair of two strings. Its CREATOR is a ContextSupplier built with code 4.
 */
package unnamed;

public final class Pair2 {

    public static final ContextSupplier CREATOR = new ContextSupplier(4);
    public final String first;
    public final String second;

    public Pair2(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
