/*
 * Builds, once on class load, the serializers and parsers that convert Tink's legacy KMS AEAD
 * parameters and keys to and from proto form under the KmsAeadKey type URL, each backed by a
 * ProtoLambda case from 15 to 18. The two static helpers map between the parameters' Variant and
 * the proto OutputPrefixType, and handle only TINK and NO_PREFIX, the latter paired with RAW.
 */
package unnamed;

import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters.Variant;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.proto.OutputPrefixType;
import java.security.GeneralSecurityException;

public abstract class KmsAeadProtoConverter {
    public static final ParametersSerializer<LegacyKmsAeadParameters> kmsAeadKeyManager;
    public static final ParametersParser kmsAeadKeyTemplate;
    public static final KeySerializer<LegacyKmsAeadKey> kmsAeadKeyFormat;
    public static final KeyParser kmsAeadKeyTypeEntry;

    static {
        String typeUrl = "type.googleapis.com/google.crypto.tink.KmsAeadKey";
        kmsAeadKeyManager = ParametersSerializer.create(new ProtoLambda(15), LegacyKmsAeadParameters.class);
        kmsAeadKeyTemplate = ParametersParser.create(new ProtoLambda(16), typeUrl);
        kmsAeadKeyFormat = KeySerializer.create(new ProtoLambda(17), LegacyKmsAeadKey.class);
        kmsAeadKeyTypeEntry = KeyParser.create(new ProtoLambda(18), typeUrl);
    }

    public static OutputPrefixType toOutputPrefixType(Variant variant) {
        // TINK maps to TINK and NO_PREFIX maps to RAW; any other variant is passed to
        // ExecuteErrorCallback.reportError, and null is returned after that call.
        if (Variant.TINK == variant) {
            return OutputPrefixType.TINK;
        } else if (Variant.NO_PREFIX == variant) {
            return OutputPrefixType.RAW;
        } else {
            ExecuteErrorCallback.reportError(variant, "Unable to serialize variant: ");
            return null;
        }
    }

    public static Variant toTinkVariant(OutputPrefixType prefixType) throws GeneralSecurityException {
        // Chooses by ordinal position in OutputPrefixType rather than by name: position 1 gives
        // TINK and position 3 gives NO_PREFIX, and every other value throws
        // GeneralSecurityException carrying its proto number.
        int ordinal = prefixType.ordinal();
        if (ordinal == 1) {
            return Variant.TINK;
        } else if (ordinal == 3) {
            return Variant.NO_PREFIX;
        } else {
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }
}
