/*
 * kotlinx.serialization serializer for NativeThemedUiDataModel with two optional elements, light
 * and dark, each handled by NativeUiDataModelSerializer. deserialize reads the elements in any
 * order into locals and records which ones arrived in a bit mask. The model constructor uses that
 * mask to apply defaults for missing elements. serialize delegates the element writing to the
 * model's generated write$Self method.
 */
package unnamed;

import com.mobile.monetization.core.models.natives.NativeThemedUiDataModel;
import com.mobile.monetization.core.models.natives.NativeUiDataModel;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import org.jetbrains.annotations.NotNull;

public final class ThemedUiDataModelSerializer implements GeneratedSerializer {
    public static final ThemedUiDataModelSerializer INSTANCE = new ThemedUiDataModelSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.mobile.monetization.core.models.natives.NativeThemedUiDataModel", INSTANCE, 2);
        // The true flag marks each element optional, so input may omit it; the indices 0 and 1
        // follow this order and must match the decode branches.
        generatedSerialDescriptor.addElement("light", true);
        generatedSerialDescriptor.addElement("dark", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer nativeUiDataModelSerializer = NativeUiDataModelSerializer.INSTANCE;
        // The order matches the descriptor: index 0 is light and index 1 is dark.
        return new KSerializer[]{nativeUiDataModelSerializer, nativeUiDataModelSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoderHost) {
        SerialDescriptor descriptor = ThemedUiDataModelSerializer.descriptor;
        CompositeDecoder decoder = decoderHost.beginStructure(descriptor);
        boolean reading = true;
        // Bit 1 marks light as read and bit 2 marks dark; for input containing only dark, readMask
        // ends as 2.
        int readMask = 0;
        NativeUiDataModel light = null;
        NativeUiDataModel dark = null;
        while (reading) {
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
            int index = decoder.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    // The previously decoded value is passed back to the decoder, so a repeated
                    // key is handled by the decoder rather than here.
                    light = (NativeUiDataModel) decoder.decodeSerializableElement(descriptor, 0, NativeUiDataModelSerializer.INSTANCE, light);
                    readMask |= 1;
                    continue;
                }
                if (index == 1) {
                    dark = (NativeUiDataModel) decoder.decodeSerializableElement(descriptor, 1, NativeUiDataModelSerializer.INSTANCE, dark);
                    readMask |= 2;
                    continue;
                }
                // Any other index goes to unknownField, and the method returns null without ending
                // the structure.
                SerializationErrors.unknownField(index);
                return null;
            }
            reading = false;
        }
        decoder.endStructure(descriptor);
        // The trailing null fills the plugin's serialization-constructor marker parameter.
        return new NativeThemedUiDataModel(readMask, light, dark, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoderHost, Object value) {
        NativeThemedUiDataModel nativeThemedUiDataModel = (NativeThemedUiDataModel) value;
        SerialDescriptor descriptor = ThemedUiDataModelSerializer.descriptor;
        CompositeEncoder encoder = encoderHost.beginStructure(descriptor);
        NativeThemedUiDataModel.write$Self$Voice_Recorder_adslib_core_release(nativeThemedUiDataModel, encoder, descriptor);
        encoder.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
