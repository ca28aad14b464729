/*
 * Converts AdGroupBreakPointModel to and from kotlinx.serialization's structured form. The form
 * has two elements: a required string adGroupType at index 0 and an optional placementKeys list at
 * index 1. The static block builds one shared instance together with the descriptor, and every
 * method passes that descriptor to the encoder or decoder. The list serializer is not stored here:
 * childSerializers, deserialize and serialize each fetch it from the child serializers of the
 * model's companion serializer.
 */
package unnamed;

import com.mobile.monetization.ui.breakpoints.AdGroupBreakPointModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdGroupBreakPointModelSerializer implements GeneratedSerializer {
    public static final AdGroupBreakPointModelSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        AdGroupBreakPointModelSerializer adGroupBreakPointModelSerializer = new AdGroupBreakPointModelSerializer();
        INSTANCE = adGroupBreakPointModelSerializer;
        // The last argument, 2, is the element count. The addElement calls below must match it in
        // number and order, because the indexes 0 and 1 used by deserialize and serialize come
        // from this order.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.mobile.monetization.ui.breakpoints.AdGroupBreakPointModel", adGroupBreakPointModelSerializer, 2);
        generatedSerialDescriptor.addElement("adGroupType", false);
        // The true flag marks placementKeys as optional, so input without it still decodes, and
        // deserialize then puts in an empty list.
        generatedSerialDescriptor.addElement("placementKeys", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] lazySerializers = ((GeneratedSerializer) AdGroupBreakPointModel.Companion.serializer()).childSerializers();
        // Only index 1 comes from the companion's array; index 0 is fixed as the string
        // serializer, matching decodeStringElement in deserialize.
        return new KSerializer[]{StringSerializer.INSTANCE, lazySerializers[1]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        KSerializer[] lazySerializers = ((GeneratedSerializer) AdGroupBreakPointModel.Companion.serializer()).childSerializers();
        // reading stays 1 until decodeElementIndex returns -1, and seenMask records which elements
        // appeared: bit 1 for adGroupType, bit 2 for placementKeys.
        int reading = 1;
        String adGroupType = null;
        List list = null;
        int seenMask = 0;
        while (reading != 0) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // Index -1 ends the loop. Any index other than 0 or 1 goes to SerializationErrors.unknownField and returns null
            // before the composite is ended.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        SerializationErrors.unknownField(index);
                        return null;
                    }
                    // The list decoded so far is passed back in as the previous value, so a
                    // repeated placementKeys element is decoded with the earlier list available.
                    list = (List) composite.decodeSerializableElement(serialDescriptor, 1, lazySerializers[1], list);
                    seenMask |= 2;
                } else {
                    adGroupType = composite.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                }
            } else {
                reading = 0;
            }
        }
        composite.endStructure(serialDescriptor);
        // adGroupType is required. For example, input holding only placementKeys leaves seenMask
        // at 2, so (2 & 1) != 1 and throwMissingFieldException reports it against the required
        // mask 1.
        if ((seenMask & 1) != 1) PluginExceptionsKt.throwMissingFieldException(seenMask, 1, serialDescriptor);
        // Input with only adGroupType gives seenMask 1, and (1 & 2) == 0, so the model gets an
        // empty list rather than the null that list still holds.
        return new AdGroupBreakPointModel(adGroupType, (seenMask & 2) == 0 ? CollectionsKt.emptyList() : list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AdGroupBreakPointModel model = (AdGroupBreakPointModel) value;
        // A null model throws NullPointerException before encoding starts. Fields are written
        // as the model's own write$Self writes them (synthetic, so Java cannot call it).
        model.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, model.getAdGroupType());
        // An empty placementKeys is left out unless the format asks for defaults to be written,
        // which matches the optional flag so the omitted list decodes back to empty.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !model.getPlacementKeys().equals(CollectionsKt.emptyList())) {
            composite.encodeSerializableElement(serialDescriptor, 1, childSerializers()[1], model.getPlacementKeys());
        }
        composite.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
