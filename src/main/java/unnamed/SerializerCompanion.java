/*
 * Returns the shared SerializerSingleton.INSTANCE as its ValueSerializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {
    public final @NotNull ValueSerializer serializer() {
        return SerializerSingleton.INSTANCE;
    }
}
