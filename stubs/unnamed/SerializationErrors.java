// Stand-in for the kotlinx.serialization plugin's unknown-index throw under the name the hand-copied
// serializers (NativeUiDataModelSerializer, ThemedUiDataModelSerializer, AppAdsConfigSerializer)
// call; a library internal not had under this name. Only the member they call.
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class SerializationErrors {
    private SerializationErrors() {
    }

    /** An element index the descriptor does not have: always throws. */
    public static void unknownField(int index) {
        throw new UnknownFieldException(index);
    }
}
