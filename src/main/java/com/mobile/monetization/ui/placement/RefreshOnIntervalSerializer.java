package com.mobile.monetization.ui.placement;

import com.mobile.monetization.ui.placement.models.RefreshModel;

import org.jetbrains.annotations.NotNull;

import unnamed.BoolSerializer;
import unnamed.ClassDescriptor;
import unnamed.IntValueSerializer;
import unnamed.PluginSerializer;
import unnamed.RefreshModelSerializer;
import unnamed.SerialErrors;
import unnamed.StructDecoder;
import unnamed.StructEncoder;
import unnamed.TypeDescriptor;
import unnamed.TypeSerializer;
import unnamed.ValueDecoder;
import unnamed.ValueEncoder;

/**
 * Serializer for RefreshOnInterval: refreshModel (0, required), oneTime (1, optional) and
 * intervalSeconds (2, required).
 */
public final class RefreshOnIntervalSerializer implements PluginSerializer {
    public static final RefreshOnIntervalSerializer INSTANCE;
    @NotNull
    private static final TypeDescriptor descriptor;

    @Override
    @NotNull
    public final TypeSerializer[] childSerializers() {
        return new TypeSerializer[]{RefreshModelSerializer.INSTANCE, BoolSerializer.INSTANCE, IntValueSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(@NotNull ValueDecoder decoder) {
        TypeDescriptor descriptor = getDescriptor();
        StructDecoder compositeDecoder = decoder.beginStruct(descriptor);
        boolean loop = true;
        // Stays 0 when intervalSeconds is absent, and bit 4 then stays clear.
        int intervalSeconds = 0;
        // Bit mask of the fields decoded: 1 for refreshModel, 2 for oneTime and 4 for
        // intervalSeconds. All three give 7; without oneTime it is 5. It goes to the constructor
        // with the values.
        int presentFields = 0;
        RefreshModel refreshModel = null;
        boolean oneTime = false;

        while(loop) {
            int index = compositeDecoder.nextIndex(descriptor);
            switch(index) {
            // -1 means the decoder has no more elements.
            case -1:
                loop = false;
                break;
            case 0:
                refreshModel = (RefreshModel)compositeDecoder.decodeSerializable(descriptor, 0, RefreshModelSerializer.INSTANCE, refreshModel);
                presentFields |= 1;
                break;
            case 1:
                oneTime = compositeDecoder.decodeBoolean(descriptor, 1);
                presentFields |= 2;
                break;
            case 2:
                intervalSeconds = compositeDecoder.decodeInt(descriptor, 2);
                presentFields |= 4;
                break;
            default:
                // Any index outside 0 to 2 goes to SerialErrors.unknownIndex.
                SerialErrors.unknownIndex(index);
                return null;
            }
        }

        // The structure is closed only after all elements are read, and before the object is
        // built.
        compositeDecoder.endStruct(descriptor);
        return new RefreshMode.RefreshOnInterval(presentFields, refreshModel, oneTime, intervalSeconds, null);
    }

    @Override
    public final void serialize(@NotNull ValueEncoder encoder, @NotNull Object value) {
        RefreshMode.RefreshOnInterval interval = (RefreshMode.RefreshOnInterval) value;
        TypeDescriptor descriptor = getDescriptor();
        StructEncoder compositeEncoder = encoder.beginStruct(descriptor);
        // Field writing is delegated to the class's own write method, between beginStruct and
        // endStruct.
        RefreshMode.RefreshOnInterval.write$Self$Voice_Recorder_adslib_ui_release(interval, compositeEncoder, descriptor);
        compositeEncoder.endStruct(descriptor);
    }

    @Override
    @NotNull
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        RefreshOnIntervalSerializer serializer = new RefreshOnIntervalSerializer();
        INSTANCE = serializer;
        // The order of addElement sets indices 0, 1 and 2, which deserialize and childSerializers
        // rely on. The count 3 must match the number of elements, and only oneTime is marked
        // optional.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.mobile.monetization.ui.placement.RefreshMode.RefreshOnInterval", serializer, 3);
        classDescriptor.addElement("refreshModel", false);
        classDescriptor.addElement("oneTime", true);
        classDescriptor.addElement("intervalSeconds", false);
        descriptor = classDescriptor;
    }
}
