/*
 * Converts RefreshMode.RefreshOnInterval to and from any kotlinx.serialization format as a
 * three-element structure. refreshModel (index 0) and intervalSeconds (index 2) are required;
 * oneTime (index 1) is optional and defaults to true. The static initializer builds INSTANCE and
 * then the descriptor. deserialize, serialize and childSerializers all address elements by these
 * indices, so they must change together with the descriptor.
 */
package com.mobile.monetization.ui.placement;

import com.mobile.monetization.ui.placement.models.RefreshModel;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.SerializationErrors;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class RefreshOnIntervalSerializer implements GeneratedSerializer {
    public static final RefreshOnIntervalSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    @NotNull
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{RefreshModel.Companion.serializer(), BooleanSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean loop = true;
        int intervalSeconds = 0;
        // Bit 0 marks refreshModel as read, bit 1 oneTime and bit 2 intervalSeconds.
        int presentFields = 0;
        RefreshModel refreshModel = null;
        boolean oneTime = false;

        while(loop) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch(index) {
            case -1:
                loop = false;
                break;
            case 0:
                // A repeated index 0 is decoded again with the earlier value passed as the
                // previous value, and the result replaces it.
                refreshModel = (RefreshModel)compositeDecoder.decodeSerializableElement(descriptor, 0, RefreshModel.Companion.serializer(), refreshModel);
                presentFields |= 1;
                break;
            case 1:
                oneTime = compositeDecoder.decodeBooleanElement(descriptor, 1);
                presentFields |= 2;
                break;
            case 2:
                intervalSeconds = compositeDecoder.decodeIntElement(descriptor, 2);
                presentFields |= 4;
                break;
            default:
                // Any index outside 0 to 2 goes to SerializationErrors.unknownField.
                SerializationErrors.unknownField(index);
                return null;
            }
        }

        compositeDecoder.endStructure(descriptor);
        // Mask 5 covers bits 0 and 2, the two required elements. For example, presentFields 3
        // (refreshModel and oneTime but no interval) gives 3 & 5 = 1, so the exception is thrown
        // instead of building an object whose intervalSeconds silently stays 0.
        if ((presentFields & 5) != 5) PluginExceptionsKt.throwMissingFieldException(presentFields, 5, descriptor);
        // Without bit 1, oneTime is true; with it, the decoded value is used as is.
        return new RefreshMode.RefreshOnInterval(refreshModel, (presentFields & 2) == 0 || oneTime, intervalSeconds);
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, @NotNull Object value) {
        RefreshMode.RefreshOnInterval interval = (RefreshMode.RefreshOnInterval) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Fields are written as the class's own write$Self writes them (synthetic, so Java cannot
        // call it), between beginStructure and endStructure.
        compositeEncoder.encodeSerializableElement(descriptor, 0, RefreshModel.Companion.serializer(), interval.getRefreshModel());
        // oneTime is skipped only when it holds its default true and the format does not ask for
        // defaults; a false value is always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !interval.getOneTime()) {
            compositeEncoder.encodeBooleanElement(descriptor, 1, interval.getOneTime());
        }
        // intervalSeconds has no default, so it is written on every call.
        compositeEncoder.encodeIntElement(descriptor, 2, interval.getIntervalSeconds());
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        RefreshOnIntervalSerializer serializer = new RefreshOnIntervalSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.mobile.monetization.ui.placement.RefreshMode.RefreshOnInterval", serializer, 3);
        classDescriptor.addElement("refreshModel", false);
        classDescriptor.addElement("oneTime", true);
        // Not optional, which is why deserialize requires bit 2 and serialize writes it
        // unconditionally.
        classDescriptor.addElement("intervalSeconds", false);
        descriptor = classDescriptor;
    }

    @Override
    @NotNull
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
