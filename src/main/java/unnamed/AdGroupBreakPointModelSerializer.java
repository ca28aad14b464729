package unnamed;

import com.mobile.monetization.ui.breakpoints.AdGroupBreakPointModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdGroupBreakPointModelSerializer implements at1 {
    public static final AdGroupBreakPointModelSerializer INSTANCE;
    @NotNull
    private static final tz3 descriptor;

    static {
        AdGroupBreakPointModelSerializer adGroupBreakPointModelSerializer = new AdGroupBreakPointModelSerializer();
        INSTANCE = adGroupBreakPointModelSerializer;
        // Element order sets the indices used everywhere below: 0 is adGroupType and 1 is
        // placementKeys. childSerializers and deserialize must keep this order.
        rc3 generatedSerialDescriptor = new rc3("com.mobile.monetization.ui.breakpoints.AdGroupBreakPointModel", adGroupBreakPointModelSerializer, 2);
        generatedSerialDescriptor.k("adGroupType", false);
        generatedSerialDescriptor.k("placementKeys", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final fc2[] childSerializers() {
        pe2[] lazySerializers = AdGroupBreakPointModel.$childSerializers;
        // The index 1 serializer is fetched lazily from the model's $childSerializers, so it is
        // created on first use.
        return new fc2[]{ha4.a, (fc2) lazySerializers[1].getValue()};
    }

    @Override
    public final Object deserialize(iu0 decoder) {
        tz3 serialDescriptor = descriptor;
        vf0 composite = decoder.c(serialDescriptor);
        pe2[] lazySerializers = AdGroupBreakPointModel.$childSerializers;
        int reading = 1;
        String adGroupType = null;
        List list = null;
        // Bit 0 marks adGroupType as read and bit 1 marks placementKeys. For example, both read
        // gives 3 and only adGroupType gives 1.
        int seenMask = 0;
        while (reading != 0) {
            int index = composite.j(serialDescriptor);
            // Index -1 ends the loop. Any index other than 0 or 1 goes to uv2.b and returns null
            // before the composite is ended.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        uv2.b(index);
                        return null;
                    }
                    // The list read so far is passed back in as the previous value for this
                    // element.
                    list = (List) composite.r(serialDescriptor, 1, (fc2) lazySerializers[1].getValue(), list);
                    seenMask |= 2;
                } else {
                    adGroupType = composite.n(serialDescriptor, 0);
                    seenMask |= 1;
                }
            } else {
                reading = 0;
            }
        }
        // The composite is ended only after the loop exits on -1.
        composite.b(serialDescriptor);
        return new AdGroupBreakPointModel(seenMask, adGroupType, list, null);
    }

    @Override
    public final tz3 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(t91 encoder, Object value) {
        AdGroupBreakPointModel model = (AdGroupBreakPointModel) value;
        // A null model throws NullPointerException before encoding starts. Field writing is left
        // to the model's own write$Self.
        model.getClass();
        tz3 serialDescriptor = descriptor;
        wf0 composite = encoder.c(serialDescriptor);
        AdGroupBreakPointModel.write$Self$Voice_Recorder_adslib_ui_release(model, composite, serialDescriptor);
        composite.b(serialDescriptor);
    }
}
