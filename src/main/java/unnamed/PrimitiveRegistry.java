/*
 * Finds a primitive factory by the pair of a key's runtime class and a requested primitive class
 * and calls it with the key. The maps are copied from a RegistryBuilder, so later changes to the
 * builder's maps don't reach this registry.
 */
package unnamed;

import java.util.HashMap;

public final class PrimitiveRegistry {
    public final HashMap constructors;
    public final HashMap keyParsers;

    public PrimitiveRegistry(RegistryBuilder builder) {
        this.constructors = new HashMap(builder.constructors);
        this.keyParsers = new HashMap(builder.keyParsers);
    }

    public final Object getPrimitive(BaseKey key, Class primitiveClass) {
        ConstructorIndex keyPair = new ConstructorIndex(key.getClass(), primitiveClass);
        HashMap map = this.constructors;
        if (map.containsKey(keyPair)) {
            return ((ConstructorEntry) map.get(keyPair)).factory.create(key);
        }
        // For an unknown pair, ErrorUtil.raise receives the message parts; the null return is
        // reached only if raise returns normally.
        ErrorUtil.raise("No PrimitiveConstructor for ", keyPair, " available, see https://developers.google.com/tink/faq/registration_errors");
        return null;
    }
}
