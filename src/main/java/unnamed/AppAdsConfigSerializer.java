/*
 * Reads and writes an AppAdsConfig with kotlinx.serialization as a structure of two elements,
 * appFullScreens at index 0 and appNatives at index 1. The descriptor is built once in the static
 * initializer and shared by every call. The child serializers come from the lazy array
 * AppAdsConfig.serializers, and their positions must match the descriptor's element indices.
 * deserialize records which elements arrived in a bitmask and passes it to the AppAdsConfig
 * constructor, while serialize always writes both elements in index order.
 */
package unnamed;

import com.mobile.monetization.core.models.AppAdsConfig;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AppAdsConfigSerializer implements GeneratedSerializer {
   public static final AppAdsConfigSerializer INSTANCE = new AppAdsConfigSerializer();
   @NotNull
   private static final SerialDescriptor descriptor;

   static {
      // INSTANCE is already set here because static initializers run in textual order; 2 is the
      // number of elements added below.
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.mobile.monetization.core.models.AppAdsConfig", INSTANCE, 2);
      // The false argument marks the element as not optional, so both elements are declared
      // required.
      generated.addElement("appFullScreens", false);
      generated.addElement("appNatives", false);
      descriptor = generated;
   }

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] serializers = AppAdsConfig.serializers;
      // Array positions 0 and 1 must line up with the descriptor indices used by deserialize and
      // serialize.
      return new KSerializer[]{(KSerializer) serializers[0].getValue(), (KSerializer) serializers[1].getValue()};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = AppAdsConfigSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      Lazy[] serializers = AppAdsConfig.serializers;
      boolean reading = true;
      // Bit 0 and bit 1 mark which of the two elements were read.
      int seenMask = 0;
      Map appFullScreens = null;
      Map appNatives = null;
      while (reading) {
         int index = composite.decodeElementIndex(descriptor);
         // -1 is CompositeDecoder.DECODE_DONE, which means no more elements; the loop ends and the
         // structure is closed below.
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            // The value read so far is passed as the previous value, so the decoder gets it if the
            // same index shows up again.
            appFullScreens = (Map) composite.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), appFullScreens);
            seenMask |= 1;
         } else if (index == 1) {
            appNatives = (Map) composite.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), appNatives);
            seenMask |= 2;
         } else {
            SerializationErrors.unknownField(index);
            return null;
         }
      }
      composite.endStructure(descriptor);
      // seenMask is 3 when both elements were read and 1 when only appFullScreens was; an element
      // that never arrives is passed as null.
      return new AppAdsConfig(seenMask, appFullScreens, appNatives);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      AppAdsConfig config = (AppAdsConfig) value;
      SerialDescriptor descriptor = AppAdsConfigSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      Lazy[] serializers = AppAdsConfig.serializers;
      // Both elements are written on every call, even when a map is null, so the output always has
      // indices 0 and 1.
      composite.encodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), config.appFullScreens);
      composite.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), config.appNatives);
      composite.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      // AppAdsConfig takes no type parameters, so no serializers are needed here.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }
}
