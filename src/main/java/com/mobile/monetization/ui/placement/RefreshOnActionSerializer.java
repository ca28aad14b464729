package com.mobile.monetization.ui.placement;

import com.mobile.monetization.ui.placement.models.RefreshModel;

import org.jetbrains.annotations.NotNull;

import unnamed.BoolSerializer;
import unnamed.ClassDescriptor;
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
 * Serializer for RefreshOnAction. Element 0 is refreshModel (required) and element 1 is oneTime
 * (optional).
 */
public final class RefreshOnActionSerializer implements PluginSerializer {
    public static final RefreshOnActionSerializer INSTANCE;
    @NotNull
    private static final TypeDescriptor descriptor;

    @Override
    @NotNull
    public final TypeSerializer[] childSerializers() {
        return new TypeSerializer[]{RefreshModelSerializer.INSTANCE, BoolSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(@NotNull ValueDecoder decoder) {
        TypeDescriptor descriptor = getDescriptor();
        StructDecoder compositeDecoder = decoder.beginStruct(descriptor);
        boolean loop = true;
        // Bit mask of the fields actually decoded: 1 for refreshModel and 2 for oneTime. Reading
        // both gives 3; reading only refreshModel gives 1. It goes to the constructor with the
        // values.
        int presentFields = 0;
        RefreshModel refreshModel = null;
        // Stays false when oneTime is absent, and bit 2 then stays clear.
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
            default:
                // Any index other than 0 or 1 goes to SerialErrors.unknownIndex.
                SerialErrors.unknownIndex(index);
                return null;
            }
        }

        // The structure is closed only after all elements are read, and before the object is
        // built.
        compositeDecoder.endStruct(descriptor);
        return new RefreshMode.RefreshOnAction(presentFields, refreshModel, oneTime, null);
    }

    @Override
    public final void serialize(@NotNull ValueEncoder encoder, @NotNull Object value) {
        RefreshMode.RefreshOnAction action = (RefreshMode.RefreshOnAction) value;
        TypeDescriptor descriptor = getDescriptor();
        StructEncoder compositeEncoder = encoder.beginStruct(descriptor);
        // Field writing is delegated to the class's own write method, between beginStruct and
        // endStruct.
        RefreshMode.RefreshOnAction.write$Self$Voice_Recorder_adslib_ui_release(action, compositeEncoder, descriptor);
        compositeEncoder.endStruct(descriptor);
    }

    @Override
    @NotNull
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        RefreshOnActionSerializer serializer = new RefreshOnActionSerializer();
        INSTANCE = serializer;
        // The order of addElement sets indices 0 and 1, which deserialize and childSerializers
        // rely on. The count 2 must match the number of elements, and true marks oneTime as
        // optional.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.mobile.monetization.ui.placement.RefreshMode.RefreshOnAction", serializer, 2);
        classDescriptor.addElement("refreshModel", false);
        classDescriptor.addElement("oneTime", true);
        descriptor = classDescriptor;
    }
}
