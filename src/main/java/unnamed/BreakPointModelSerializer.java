/*
 * Serializes and deserializes BreakPointModel through kotlinx.serialization, exposed as one shared
 * INSTANCE. The descriptor declares two optional list elements, and both directions borrow the
 * element serializers from BreakPointModel's own generated serializer. Decoding accepts elements
 * in any order, records which ones arrived in a bitmask and fills absent ones with empty lists;
 * encoding leaves out lists equal to that empty default unless the format asks for defaults.
 */
package unnamed;

import com.mobile.monetization.ui.breakpoints.BreakPointModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import org.jetbrains.annotations.NotNull;

public final class BreakPointModelSerializer implements GeneratedSerializer {
    public static final BreakPointModelSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        BreakPointModelSerializer breakPointModelSerializer = new BreakPointModelSerializer();
        INSTANCE = breakPointModelSerializer;
        // The serial name and element count of 2 must match the model, since the decoder only
        // accepts element indices 0 and 1.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.mobile.monetization.ui.breakpoints.BreakPointModel", breakPointModelSerializer, 2);
        // The true flag marks each element optional, which lets input omit it.
        pluginDescriptor.addElement("adgroupBreakPoints", true);
        pluginDescriptor.addElement("timersToStart", true);
        descriptor = pluginDescriptor;
    }

    public final KSerializer[] childSerializers() {
        // Only indices 0 and 1 are taken from the model serializer's array; their order matches
        // the element indices added above.
        KSerializer[] lazySerializers = ((GeneratedSerializer) BreakPointModel.Companion.serializer()).childSerializers();
        return new KSerializer[]{lazySerializers[0], lazySerializers[1]};
    }

    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder structure = decoder.beginStructure(serialDescriptor);
        KSerializer[] lazySerializers = ((GeneratedSerializer) BreakPointModel.Companion.serializer()).childSerializers();
        boolean z = true;
        // Bit 0 of i records that adgroupBreakPoints was read and bit 1 that timersToStart was
        // read.
        int i = 0;
        List list3 = null;
        List list4 = null;
        while (z) {
            int j = structure.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's signal that no elements remain.
            if (j == -1) {
                z = false;
            } else if (j == 0) {
                list4 = (List) structure.decodeSerializableElement(serialDescriptor, 0, lazySerializers[0], list4);
                i |= 1;
            } else if (j == 1) {
                list3 = (List) structure.decodeSerializableElement(serialDescriptor, 1, lazySerializers[1], list3);
                i |= 2;
            } else {
                // An index other than 0 or 1 is reported through SerializationErrors.unknownField,
                // and the method then returns null instead of a model.
                SerializationErrors.unknownField(j);
                return null;
            }
        }
        structure.endStructure(serialDescriptor);
        // Example: input holding only timersToStart leaves i at 2, so adgroupBreakPoints becomes
        // an empty list and timersToStart keeps the decoded list.
        return new BreakPointModel((i & 1) == 0 ? CollectionsKt.emptyList() : list4, (i & 2) == 0 ? CollectionsKt.emptyList() : list3);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Object obj) {
        BreakPointModel breakPointModel = (BreakPointModel) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder structure = encoder.beginStructure(serialDescriptor);
        // Fields as the model's own write$Self writes them (synthetic, so Java cannot call it).
        if (structure.shouldEncodeElementDefault(serialDescriptor, 0) || !breakPointModel.getAdgroupBreakPoints().equals(CollectionsKt.emptyList())) {
            // Written only when the format asks for defaults or the list differs from the empty
            // default, so empty lists are normally left out and decode back as empty.
            structure.encodeSerializableElement(serialDescriptor, 0, childSerializers()[0], breakPointModel.getAdgroupBreakPoints());
        }
        if (structure.shouldEncodeElementDefault(serialDescriptor, 1) || !breakPointModel.getTimersToStart().equals(CollectionsKt.emptyList())) {
            structure.encodeSerializableElement(serialDescriptor, 1, childSerializers()[1], breakPointModel.getTimersToStart());
        }
        structure.endStructure(serialDescriptor);
    }

    public final KSerializer[] typeParametersSerializers() {
        // BreakPointModel takes no type parameters, so no serializers are supplied.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
