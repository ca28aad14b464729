package unnamed;

import com.mobile.monetization.ui.breakpoints.BreakPointModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BreakPointModelSerializer implements GeneratedModelSerializer {
    public static final BreakPointModelSerializer INSTANCE;
    @NotNull
    private static final TypeDescriptor descriptor;

    static {
        BreakPointModelSerializer breakPointModelSerializer = new BreakPointModelSerializer();
        INSTANCE = breakPointModelSerializer;
        // Two elements in index order, both flagged true. Index 0 and index 1 must keep this order
        // in childSerializers and deserialize.
        PluginTypeDescriptor pluginDescriptor = new PluginTypeDescriptor("com.mobile.monetization.ui.breakpoints.BreakPointModel", breakPointModelSerializer, 2);
        pluginDescriptor.addElement("adgroupBreakPoints", true);
        pluginDescriptor.addElement("timersToStart", true);
        descriptor = pluginDescriptor;
    }

    public final ValueSerializer[] childSerializers() {
        LazyRef[] lazySerializers = BreakPointModel.$childSerializers;
        // Child serializers are resolved lazily and returned in element order.
        return new ValueSerializer[]{(ValueSerializer) lazySerializers[0].getValue(), (ValueSerializer) lazySerializers[1].getValue()};
    }

    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor serialDescriptor = descriptor;
        StructureDecoder structure = decoder.beginStructure(serialDescriptor);
        LazyRef[] lazySerializers = BreakPointModel.$childSerializers;
        boolean z = true;
        // i records which elements were read: bit 1 for element 0 and bit 2 for element 1. For
        // example, reading only timersToStart gives 2, and reading both gives 3.
        int i = 0;
        List list3 = null;
        List list4 = null;
        while (z) {
            int j = structure.decodeElementIndex(serialDescriptor);
            // An index of -1 ends decoding.
            if (j == -1) {
                z = false;
            } else if (j == 0) {
                // The earlier value is passed back, so a repeated element receives what was
                // already decoded.
                list4 = (List) structure.decodeSerializableElement(serialDescriptor, 0, (ValueSerializer) lazySerializers[0].getValue(), list4);
                i |= 1;
            } else if (j == 1) {
                list3 = (List) structure.decodeSerializableElement(serialDescriptor, 1, (ValueSerializer) lazySerializers[1].getValue(), list3);
                i |= 2;
            } else {
                // On an unknown index, unknownField runs and null is returned without calling
                // endStructure.
                SerializationErrors.unknownField(j);
                return null;
            }
        }
        structure.endStructure(serialDescriptor);
        return new BreakPointModel(i, list4, list3, null);
    }

    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(ValueEncoder encoder, Object obj) {
        BreakPointModel breakPointModel = (BreakPointModel) obj;
        TypeDescriptor serialDescriptor = descriptor;
        StructureEncoder structure = encoder.beginStructure(serialDescriptor);
        BreakPointModel.write$Self$Voice_Recorder_adslib_ui_release(breakPointModel, structure, serialDescriptor);
        structure.endStructure(serialDescriptor);
    }
}
