/*
 * A kotlinx.serialization serializer for NativeUiDataModel, which has six string color elements
 * that are all optional. The descriptor is built once in the static initializer and shared by
 * every call. deserialize loops over the element indices the decoder reports and records each
 * element it sees as a bit in a mask. It passes that mask to the model's generated constructor
 * together with the values. serialize opens a structure and hands all field writing to the model's
 * generated write$Self method.
 */
package unnamed;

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
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class NativeUiDataModelSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so INSTANCE already exists when the descriptor is built
     * with it as its serializer.
     */
    public static final NativeUiDataModelSerializer INSTANCE = new NativeUiDataModelSerializer();

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The count 6 must equal the number of addElement calls and the length of the
        // childSerializers array.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.mobile.monetization.core.models.natives.NativeUiDataModel", INSTANCE, 6);
        // Passing true marks each element as optional, so input that lacks any of these keys still
        // decodes.
        serialDescriptor.addElement("textPrimaryColor", true);
        serialDescriptor.addElement("textSecondaryColor", true);
        serialDescriptor.addElement("ctaTextColor", true);
        serialDescriptor.addElement("ctaBgColor", true);
        serialDescriptor.addElement("bgColor", true);
        serialDescriptor.addElement("shimmerColor", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Provides one StringSerializer for each element, in the order of the descriptor.
        final StringSerializer a = StringSerializer.INSTANCE;
        return new KSerializer[] { a, a, a, a, a, a };
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = NativeUiDataModelSerializer.descriptor;
        final CompositeDecoder structureDecoder = decoder.beginStructure(descriptor);
        // reading becomes 0 when decoding is done. Bit i of presentMask is set once element i has
        // been decoded.
        int reading = 1;
        int presentMask = 0;
        String textPrimaryColor = null;
        String textSecondaryColor = null;
        String ctaTextColor = null;
        String ctaBgColor = null;
        String bgColor = null;
        String shimmerColor = null;
        while (reading != 0) {
            // -1 is CompositeDecoder.DECODE_DONE. Elements can arrive in any order, and an element
            // that never arrives leaves its bit clear and its variable null.
            final int index = structureDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    textPrimaryColor = structureDecoder.decodeStringElement(descriptor, 0);
                    presentMask |= 1;
                    continue;
                case 1:
                    textSecondaryColor = structureDecoder.decodeStringElement(descriptor, 1);
                    presentMask |= 2;
                    continue;
                case 2:
                    ctaTextColor = structureDecoder.decodeStringElement(descriptor, 2);
                    presentMask |= 4;
                    continue;
                case 3:
                    ctaBgColor = structureDecoder.decodeStringElement(descriptor, 3);
                    presentMask |= 8;
                    continue;
                case 4:
                    bgColor = structureDecoder.decodeStringElement(descriptor, 4);
                    // Example: input with only ctaTextColor and bgColor gives a mask of 0x4 | 0x10
                    // = 0x14, which is 20.
                    presentMask |= 0x10;
                    continue;
                case 5:
                    shimmerColor = structureDecoder.decodeStringElement(descriptor, 5);
                    presentMask |= 0x20;
                    continue;
                default:
                    // Any index outside 0 to 5 is passed to SerializationErrors.unknownField.
                    SerializationErrors.unknownField(index);
                    return null;
            }
        }
        // endStructure runs only after the loop has finished, pairing with the beginStructure call
        // above.
        structureDecoder.endStructure(descriptor);
        // The mask tells the model which values were really present. The trailing null fills the
        // serialization constructor marker parameter.
        return new NativeUiDataModel(presentMask, textPrimaryColor, textSecondaryColor, ctaTextColor, ctaBgColor, bgColor, shimmerColor, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final NativeUiDataModel nativeUiDataModel = (NativeUiDataModel) o;
        // Throws NullPointerException for a null value before the encoder opens a structure.
        nativeUiDataModel.getClass();
        final SerialDescriptor descriptor = NativeUiDataModelSerializer.descriptor;
        final CompositeEncoder structureEncoder = encoder.beginStructure(descriptor);
        NativeUiDataModel.write$Self$Voice_Recorder_adslib_core_release(nativeUiDataModel, structureEncoder, descriptor);
        structureEncoder.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // NativeUiDataModel has no type parameters, so this returns the shared empty array.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
