package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AppAdsConfigSerializer implements PluginSerializer {
   public static final AppAdsConfigSerializer INSTANCE = new AppAdsConfigSerializer();
   @NotNull
   private static final SerialTypeDescriptor descriptor;

   static {
      // Two required elements; their order fixes the indexes 0 and 1 used in every method below.
      GeneratedSerialDescriptor generated = new GeneratedSerialDescriptor("com.mobile.monetization.core.models.AppAdsConfig", INSTANCE, 2);
      generated.addElement("appFullScreens", false);
      generated.addElement("appNatives", false);
      descriptor = generated;
   }

   @Override
   public final ValueSerializer[] childSerializers() {
      LazyValue[] serializers = AppAdsConfig.serializers;
      // Order must match the descriptor: index 0 is appFullScreens and index 1 is appNatives.
      return new ValueSerializer[]{(ValueSerializer) serializers[0].getValue(), (ValueSerializer) serializers[1].getValue()};
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      SerialTypeDescriptor descriptor = AppAdsConfigSerializer.descriptor;
      CompositeValueDecoder composite = decoder.beginStructure(descriptor);
      LazyValue[] serializers = AppAdsConfig.serializers;
      boolean reading = true;
      // Bit 0 and bit 1 mark which of the two elements were read.
      int seenMask = 0;
      Map appFullScreens = null;
      Map appNatives = null;
      while (reading) {
         int index = composite.decodeElementIndex(descriptor);
         // -1 means the decoder has no more elements; elements may arrive in any order before it.
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            // The previous value is passed in, so a repeated element is decoded with the earlier
            // one available.
            appFullScreens = (Map) composite.decodeSerializableElement(descriptor, 0, (ValueSerializer) serializers[0].getValue(), appFullScreens);
            seenMask |= 1;
         } else if (index == 1) {
            appNatives = (Map) composite.decodeSerializableElement(descriptor, 1, (ValueSerializer) serializers[1].getValue(), appNatives);
            seenMask |= 2;
         } else {
            // Any index other than 0 or 1 goes here. The return is reached only if
            // throwUnknownField does not throw.
            Logger3.throwUnknownField(index);
            return null;
         }
      }
      composite.endStructure(descriptor);
      // seenMask records what was read. For example, 3 means both elements, and 2 means only
      // appNatives.
      return new AppAdsConfig(seenMask, appFullScreens, appNatives);
   }

   @Override
   public final SerialTypeDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      AppAdsConfig config = (AppAdsConfig) value;
      SerialTypeDescriptor descriptor = AppAdsConfigSerializer.descriptor;
      CompositeValueEncoder composite = encoder.beginStructure(descriptor);
      LazyValue[] serializers = AppAdsConfig.serializers;
      // Both fields are always written, in descriptor order.
      composite.encodeSerializableElement(descriptor, 0, (ValueSerializer) serializers[0].getValue(), config.appFullScreens);
      composite.encodeSerializableElement(descriptor, 1, (ValueSerializer) serializers[1].getValue(), config.appNatives);
      composite.endStructure(descriptor);
   }

   @Override
   public final ValueSerializer[] typeParametersSerializers() {
      // AppAdsConfig has no type parameters, so this array is empty.
      return SerializerArrays.EMPTY;
   }
}
