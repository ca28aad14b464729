/*
 * Converts RefreshMode.RefreshOnResume to and from any kotlinx.serialization format as a structure
 * with refreshModel at index 0, which is required, and oneTime at index 1, which is optional with
 * default true. The static initializer creates INSTANCE before the descriptor that takes it.
 * deserialize reads elements by index until the decoder reports none left, then checks that the
 * required one appeared. serialize writes them in index order, leaving out oneTime when it holds
 * its default.
 */
package com.mobile.monetization.ui.placement;

import com.mobile.monetization.ui.placement.models.RefreshModel;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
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

public final class RefreshOnResumeSerializer implements GeneratedSerializer {
    public static final RefreshOnResumeSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    @NotNull
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{RefreshModel.Companion.serializer(), BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean loop = true;
        // Bit 0 is set when refreshModel is read and bit 1 when oneTime is read, so later checks
        // can tell absence from a stored default.
        int presentFields = 0;
        RefreshModel refreshModel = null;
        boolean oneTime = false;

        while(loop) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch(index) {
            // -1 is the decoder's signal that no elements remain in this structure.
            case -1:
                loop = false;
                break;
            case 0:
                // A repeated index 0 decodes again with the earlier value passed as the previous
                // value, and the result overwrites it.
                refreshModel = (RefreshModel)compositeDecoder.decodeSerializableElement(descriptor, 0, RefreshModel.Companion.serializer(), refreshModel);
                presentFields |= 1;
                break;
            case 1:
                oneTime = compositeDecoder.decodeBooleanElement(descriptor, 1);
                presentFields |= 2;
                break;
            default:
                // Any index other than 0 or 1 goes to SerializationErrors.unknownField.
                SerializationErrors.unknownField(index);
                return null;
            }
        }

        compositeDecoder.endStructure(descriptor);
        // Missing refreshModel throws. Input holding only oneTime gives presentFields 2, and 2 & 1
        // = 0, so the exception is raised.
        if ((presentFields & 1) != 1) PluginExceptionsKt.throwMissingFieldException(presentFields, 1, descriptor);
        // An absent oneTime defaults to true; a present one keeps its decoded value, so false
        // survives only when it was actually read.
        return new RefreshMode.RefreshOnResume(refreshModel, (presentFields & 2) == 0 || oneTime);
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, @NotNull Object value) {
        RefreshMode.RefreshOnResume resume = (RefreshMode.RefreshOnResume) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Fields are written as the class's own write$Self writes them (synthetic, so Java cannot
        // call it), between beginStructure and endStructure.
        compositeEncoder.encodeSerializableElement(descriptor, 0, RefreshModel.Companion.serializer(), resume.getRefreshModel());
        // A true oneTime is omitted unless the format asks for defaults; false always differs from
        // the default and is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !resume.getOneTime()) {
            compositeEncoder.encodeBooleanElement(descriptor, 1, resume.getOneTime());
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        RefreshOnResumeSerializer serializer = new RefreshOnResumeSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.mobile.monetization.ui.placement.RefreshMode.RefreshOnResume", serializer, 2);
        classDescriptor.addElement("refreshModel", false);
        // Marked optional to match the default in deserialize and the skip in serialize.
        classDescriptor.addElement("oneTime", true);
        descriptor = classDescriptor;
    }

    @Override
    @NotNull
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
