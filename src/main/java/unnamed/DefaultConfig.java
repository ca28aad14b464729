/*
 * Holds one shared SerializersModuleHolder made from five references to a single empty map and
 * false.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final SerializersModuleHolder DEFAULT;

    static {
        java.util.Map emptyMap = kotlin.collections.MapsKt.emptyMap();
        DEFAULT = new SerializersModuleHolder(emptyMap, emptyMap, emptyMap, emptyMap, emptyMap, false);
    }
}
