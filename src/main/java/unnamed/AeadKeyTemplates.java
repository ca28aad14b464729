package unnamed;

/**
 * Static AES-GCM AEAD managers and creators. They are built once, when the class first loads.
 */
public abstract class AeadKeyTemplates {
    public static final PrimitiveFactory gcmKeyManager;
    public static final LegacyKeyManager gcmKeyTemplate;
    public static final AesGcmKeyDeriver keyTypeRegistry;
    public static final KeyCreatorLambda keyFormat;
    public static final int keyVersion = 2;

    static {
        gcmKeyManager = new PrimitiveFactory(AesGcmKeyData.class, AeadPrimitive.class, new TinkLambda(27));
        AesGcmRegistration.ensureLoaded();
        // Keysets record this type URL. Changing it stops stored AES-GCM keys from matching this
        // manager.
        String str = "type.googleapis.com/google.crypto.tink.AesGcmKey";
        gcmKeyTemplate = new LegacyKeyManager(str, AeadPrimitive.class, KeyMaterialKind.SYMMETRIC);
        keyTypeRegistry = new AesGcmKeyDeriver();
        keyFormat = new KeyCreatorLambda(3);
    }
}
