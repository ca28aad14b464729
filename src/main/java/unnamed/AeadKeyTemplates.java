/*
 * Builds Tink objects for AES-GCM AEAD once, on class load: a primitive constructor that makes an
 * Aead from an AesGcmKey through AesGcmJce, and a legacy key manager bound to the AesGcmKey proto
 * type URL. It also creates an AesGcmKeyDeriver and a KeyCreatorLambda with case 3.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.subtle.AesGcmJce;

public abstract class AeadKeyTemplates {
    public static final PrimitiveConstructor<AesGcmKey, Aead> gcmKeyManager;
    public static final KeyManager<Aead> gcmKeyTemplate;
    public static final AesGcmKeyDeriver keyTypeRegistry;
    public static final KeyCreatorLambda keyFormat;
    public static final int keyVersion = 2;

    static {
        gcmKeyManager = PrimitiveConstructor.create(AesGcmJce::create, AesGcmKey.class, Aead.class);
        com.google.crypto.tink.proto.AesGcmKey.getDefaultInstance();
        String str = "type.googleapis.com/google.crypto.tink.AesGcmKey";
        // The manager parses stored key bytes with the AesGcmKey proto parser and reports them as
        // SYMMETRIC key material.
        gcmKeyTemplate = LegacyKeyManagerImpl.create(str, Aead.class, KeyData.KeyMaterialType.SYMMETRIC, com.google.crypto.tink.proto.AesGcmKey.parser());
        keyTypeRegistry = new AesGcmKeyDeriver();
        keyFormat = new KeyCreatorLambda(3);
    }
}
