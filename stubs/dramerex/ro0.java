// Stand-in for protobuf-lite's generated message base (dramerex.ro0 = GeneratedMessageLite) of the
// ads SDK's request/response protos, which AdsRequestBuilder / AdsResponseBuilder build. No ad SDK
// protos are linked here.
package dramerex;

public abstract class ro0 {

    // What dramerex.MessageInfoFactory calls.
    private static final java.util.Map<Class<?>, ro0> defaultInstances = new java.util.concurrent.ConcurrentHashMap<>();

    /** A message class's default instance: built once, from its no-argument constructor. */
    public static <T extends ro0> T getDefaultInstance(Class<T> clazz) {
        ro0 instance = defaultInstances.get(clazz);
        if (instance == null) {
            try {
                java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to get default instance for: " + clazz.getName(), e);
            }
            ro0 raced = defaultInstances.putIfAbsent(clazz, instance);
            if (raced != null) {
                instance = raced;
            }
        }
        return clazz.cast(instance);
    }

    /** The message's schema (MessageInfo); a message without a linked schema has none to give. */
    public Object buildMessageInfo() {
        // Protobuf-lite's GeneratedMessageLite gets the schema from its generated subclass; this
        // stub throws for every message, so nothing here can read a schema.
        throw new UnsupportedOperationException("No schema linked for " + getClass().getName());
    }
}
