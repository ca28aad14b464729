/*
 * Hands out PayloadSerializerImpl.INSTANCE as its KSerializer on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PayloadSerializers {
    @NotNull
    public final KSerializer serializer() {
        return PayloadSerializerImpl.INSTANCE;
    }
}
