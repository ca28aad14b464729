package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadProtoConverter {
    public static final ClassBoundSerializer kmsAeadKeyManager;
    public static final TypeUrlParser kmsAeadKeyTemplate;
    public static final ClassBoundKeySerializer kmsAeadKeyFormat;
    public static final TypeUrlKeyParser kmsAeadKeyTypeEntry;

    static {
        // Parameters and keys share this one type URL, so both must serialize with the same value.
        ByteArrayWrapper typeUrl = ByteUtil.fromAscii("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        kmsAeadKeyManager = new ClassBoundSerializer(KmsAeadParameters.class, new ProtoLambda(15));
        kmsAeadKeyTemplate = new TypeUrlParser(typeUrl, new ProtoLambda(16));
        kmsAeadKeyFormat = new ClassBoundKeySerializer(KmsAeadKey.class, new ProtoLambda(17));
        kmsAeadKeyTypeEntry = new TypeUrlKeyParser(typeUrl, new ProtoLambda(18));
    }

    /**
     * Only TINK and RAW have an output prefix. Any other variant goes to reportError, and null
     * results if that returns.
     */
    public static OutputPrefix toOutputPrefixType(KeyVariant variant) {
        if (KeyVariant.TINK == variant) {
            return OutputPrefix.TINK;
        } else if (KeyVariant.RAW == variant) {
            return OutputPrefix.RAW;
        } else {
            ExecuteErrorCallback.reportError(variant, "Unable to serialize variant: ");
            return null;
        }
    }

    public static KeyVariant toTinkVariant(OutputPrefix prefixType) throws GeneralSecurityException {
        // This relies on OutputPrefix declaration order: ordinal 1 maps to TINK and 3 to RAW.
        // Reordering that enum changes the mapping.
        int ordinal = prefixType.ordinal();
        if (ordinal == 1) {
            return KeyVariant.TINK;
        } else if (ordinal == 3) {
            return KeyVariant.RAW;
        } else {
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }
}
