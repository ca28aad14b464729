/*
 * Holds one shared DefaultValueHolder instance that callers reuse as a default.
 */
package unnamed;

public abstract class Constants {
    public static final DefaultValueHolder DEFAULT = new DefaultValueHolder();
}
