/*
 * Serializes short arrays with kotlinx.serialization through the ArraySerializerBase hooks, with
 * ShortSerializer as the element serializer. writeContent encodes each element under its index;
 * toBuilder wraps an array in a ShortArrayBuilder, which readElement appends each decoded short
 * to. empty returns a new zero-length array on each call, and getSize reports the full array
 * length. The getClass calls only throw NullPointerException when an argument is null.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ShortSerializer;

public final class ShortArraySerializer extends ArraySerializerBase {
        public static final ShortArraySerializer INSTANCE;

        static {
            kotlin.jvm.internal.ShortCompanionObject.INSTANCE.getClass();
            INSTANCE = new ShortArraySerializer(ShortSerializer.INSTANCE);
        }

        @Override
        public final void readElement(CompositeDecoder decoder, int index, Object content) {
            ShortArrayBuilder shortArrayBuilder = (ShortArrayBuilder) content;
            shortArrayBuilder.getClass();
            short value = decoder.decodeShortElement(descriptor, index);
            BuilderUtils.ensureRoomForNext(shortArrayBuilder);
            // The value goes at the builder's position, not at index, so elements land in call
            // order: with position 3, it is stored in buffer[3] and position becomes 4.
            int position = shortArrayBuilder.position;
            shortArrayBuilder.position = position + 1;
            shortArrayBuilder.buffer[position] = value;
        }

        @Override
        public final Object toBuilder(Object content) {
            short[] array = (short[]) content;
            array.getClass();
            ShortArrayBuilder shortArrayBuilder = new ShortArrayBuilder();
            // The builder adopts the given array as its buffer and starts at its length, so shorts
            // read later are appended after the existing ones.
            shortArrayBuilder.buffer = array;
            shortArrayBuilder.position = array.length;
            shortArrayBuilder.ensureCapacity(10);
            return shortArrayBuilder;
        }

        @Override
        public final Object empty() {
            return new short[0];
        }

        @Override
        public final void writeContent(CompositeEncoder encoder, Object content, int size) {
            short[] array = (short[]) content;
            encoder.getClass();
            array.getClass();
            // Writes only the first size elements; a size above array.length throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < size; i++) {
                encoder.encodeShortElement(descriptor, i, array[i]);
            }
        }

        @Override
        public final int getSize(Object content) {
            short[] array = (short[]) content;
            array.getClass();
            return array.length;
        }

        public ShortArraySerializer(KSerializer kSerializer) {
            super(kSerializer);
        }
    }
