/*
 * Holds one constant flag, DEFAULT_FLAG, which the static initializer sets to zero.
 */
package unnamed;

public abstract class LoaderHolder {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        LoaderHolder.class.getClassLoader();
    }
}
