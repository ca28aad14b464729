// Renamed Tink internals not had under these names (tink-android 1.24.0 is on the classpath, but these
// pieces are package-private there or were merged by the shrinker): the AES-GCM proto key's builder,
// AesGcmKeyManager's key creator and key deriver, and the KMS-AEAD proto serialization functions.
// Only the members the renamed Tink files (VersionedKeyValue, AeadKeyTemplates, KmsAeadProtoConverter) call.
package unnamed

import com.google.crypto.tink.ProtoKeySerialization
import com.google.crypto.tink.ProtoParametersSerialization
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.aead.LegacyKmsAeadKey
import com.google.crypto.tink.aead.LegacyKmsAeadParameters
import com.google.crypto.tink.internal.KeyCreator
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.KeySerializer
import com.google.crypto.tink.internal.MutableKeyDerivationRegistry
import com.google.crypto.tink.internal.ParametersParser
import com.google.crypto.tink.internal.ParametersSerializer
import com.google.crypto.tink.internal.Util
import com.google.crypto.tink.proto.KmsAeadKeyFormat
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.SecretBytes
import java.io.InputStream
import java.security.GeneralSecurityException
import com.google.crypto.tink.proto.KmsAeadKey as KmsAeadKeyProto

/** The generated builder of the AES-GCM key proto (VersionedKeyValue); no setters are called. */
class VersionedKeyValueBuilder(defaultInstance: VersionedKeyValue) :
    GeneratedMessageLite.Builder<VersionedKeyValue, VersionedKeyValueBuilder>(defaultInstance)

/** AesGcmKeyManager.validate: 192-bit AES-GCM keys are refused. */
private fun validateAesGcm(parameters: AesGcmParameters) {
    if (parameters.keySizeBytes == 24) {
        throw GeneralSecurityException("192 bit AES GCM Parameters are not valid")
    }
}

/** AesGcmKeyManager::createAesGcmKey (KeyCreatorLambda case 3): a key of fresh random bytes. */
class KeyCreatorLambda(@JvmField val kind: Int) : KeyCreator<AesGcmParameters> {
    override fun createKey(parameters: AesGcmParameters, idRequirement: Int?): AesGcmKey {
        // Only kind 3 makes a key and any other kind throws UnsupportedOperationException, a check
        // that Tink's AesGcmKeyManager key creator, with no kind to pick by, does not make.
        when (kind) {
            3 -> {
                validateAesGcm(parameters)
                return AesGcmKey.builder()
                    .setParameters(parameters)
                    .setIdRequirement(idRequirement)
                    .setKeyBytes(SecretBytes.randomBytes(parameters.keySizeBytes))
                    .build()
            }
            else -> throw UnsupportedOperationException("KeyCreatorLambda kind $kind")
        }
    }
}

/** AesGcmKeyManager::createAesGcmKeyFromRandomness: a key whose bytes are read from the stream. */
class AesGcmKeyDeriver : MutableKeyDerivationRegistry.InsecureKeyCreator<AesGcmParameters> {
    override fun createKeyFromRandomness(
        parameters: AesGcmParameters,
        stream: InputStream,
        idRequirement: Int?,
        access: SecretKeyAccess
    ): AesGcmKey {
        validateAesGcm(parameters)
        return AesGcmKey.builder()
            .setParameters(parameters)
            .setIdRequirement(idRequirement)
            .setKeyBytes(Util.readIntoSecretBytes(stream, parameters.keySizeBytes, access))
            .build()
    }
}

/**
 * LegacyKmsAeadProtoSerialization's four functions, picked by kind: 15 serializes parameters,
 * 16 parses them, 17 serializes a key, 18 parses one (the KmsAeadKey proto only names the key URI).
 */
class ProtoLambda(@JvmField val kind: Int) :
    ParametersSerializer.ParametersSerializationFunction<LegacyKmsAeadParameters>,
    ParametersParser.ParametersParsingFunction,
    KeySerializer.KeySerializationFunction<LegacyKmsAeadKey>,
    KeyParser.KeyParsingFunction {

    override fun serializeParameters(parameters: LegacyKmsAeadParameters): ProtoParametersSerialization {
        // Each of the four functions runs only under its own kind (15, 16, 17 or 18) and otherwise
        // throws UnsupportedOperationException; in Tink's LegacyKmsAeadProtoSerialization they are
        // four separate functions with no such check, so a ProtoLambda registered under the wrong
        // kind fails at its first call.
        if (kind != 15) throw UnsupportedOperationException("ProtoLambda kind $kind")
        return ProtoParametersSerialization.create(
            TYPE_URL,
            toSerializationPrefix(KmsAeadProtoConverter.toOutputPrefixType(parameters.variant())),
            KmsAeadKeyFormat.newBuilder().setKeyUri(parameters.keyUri()).build().toByteString()
        )
    }

    override fun parseParameters(serialization: ProtoParametersSerialization): LegacyKmsAeadParameters {
        if (kind != 16) throw UnsupportedOperationException("ProtoLambda kind $kind")
        if (serialization.typeUrl != TYPE_URL) {
            throw IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + serialization.typeUrl)
        }
        val format = try {
            KmsAeadKeyFormat.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e)
        }
        return LegacyKmsAeadParameters.create(
            format.keyUri,
            KmsAeadProtoConverter.toTinkVariant(toProtoPrefix(serialization.outputPrefixType))
        )
    }

    override fun serializeKey(key: LegacyKmsAeadKey, access: SecretKeyAccess?): ProtoKeySerialization {
        if (kind != 17) throw UnsupportedOperationException("ProtoLambda kind $kind")
        val parameters: LegacyKmsAeadParameters = key.getParameters()
        return ProtoKeySerialization.create(
            TYPE_URL,
            KmsAeadKeyProto.newBuilder()
                .setParams(KmsAeadKeyFormat.newBuilder().setKeyUri(parameters.keyUri()).build())
                .build()
                .toByteString(),
            ProtoKeySerialization.KeyMaterialType.REMOTE,
            toSerializationPrefix(KmsAeadProtoConverter.toOutputPrefixType(parameters.variant())),
            key.idRequirementOrNull
        )
    }

    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): LegacyKmsAeadKey {
        if (kind != 18) throw UnsupportedOperationException("ProtoLambda kind $kind")
        if (serialization.typeUrl != TYPE_URL) {
            throw IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey")
        }
        val protoKey = try {
            KmsAeadKeyProto.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing KmsAeadKey failed: ", e)
        }
        if (protoKey.version != 0) {
            throw GeneralSecurityException("KmsAeadKey are only accepted with version 0, got $protoKey")
        }
        val parameters = LegacyKmsAeadParameters.create(
            protoKey.params.keyUri,
            KmsAeadProtoConverter.toTinkVariant(toProtoPrefix(serialization.outputPrefixType))
        )
        return LegacyKmsAeadKey.create(parameters, serialization.idRequirementOrNull)
    }

    private companion object {
        const val TYPE_URL = "type.googleapis.com/google.crypto.tink.KmsAeadKey"

        /** The proto enum (what KmsAeadProtoConverter works in) as Tink 1.24's serialization prefix. */
        fun toSerializationPrefix(prefix: OutputPrefixType?): ProtoKeySerialization.OutputPrefixType =
            when (prefix) {
                OutputPrefixType.TINK -> ProtoKeySerialization.OutputPrefixType.TINK
                OutputPrefixType.LEGACY -> ProtoKeySerialization.OutputPrefixType.LEGACY
                OutputPrefixType.RAW -> ProtoKeySerialization.OutputPrefixType.RAW
                OutputPrefixType.CRUNCHY -> ProtoKeySerialization.OutputPrefixType.CRUNCHY
                else -> ProtoKeySerialization.OutputPrefixType.UNKNOWN_PREFIX
            }

        /** Tink 1.24's serialization prefix back as the proto enum. */
        fun toProtoPrefix(prefix: ProtoKeySerialization.OutputPrefixType): OutputPrefixType =
            when (prefix) {
                ProtoKeySerialization.OutputPrefixType.TINK -> OutputPrefixType.TINK
                ProtoKeySerialization.OutputPrefixType.LEGACY -> OutputPrefixType.LEGACY
                ProtoKeySerialization.OutputPrefixType.RAW -> OutputPrefixType.RAW
                ProtoKeySerialization.OutputPrefixType.CRUNCHY -> OutputPrefixType.CRUNCHY
                else -> OutputPrefixType.UNKNOWN_PREFIX
            }
    }
}
