// Stand-in for DataStore's shaded protobuf GeneratedMessageLite under its obfuscated name
// (androidx.datastore.preferences.protobuf.e, with R8's short method names), as MessageBuilder2 calls
// it. It sits in the shaded package, so each member is the real GeneratedMessageLite's
// package-private one: g = isMutable, h = markImmutable, i = newMutableInstance, f = isInitialized,
// c = dynamicMethod (by R8's method number: MethodToInvoke ordinal + 1), plus the schema registry's
// makeImmutable / mergeFrom for unnamed.SchemaRegistry.
package androidx.datastore.preferences.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class e extends GeneratedMessageLite {
    public final boolean g() {
        return isMutable();
    }

    public final void h() {
        markImmutable();
    }

    public final e i() {
        return (e) newMutableInstance();
    }

    public static boolean f(e message, boolean shouldMemoize) {
        return GeneratedMessageLite.isInitialized(message, shouldMemoize);
    }

    public final Object c(int method) {
        return dynamicMethod(MethodToInvoke.values()[method - 1]);
    }

    public static void makeImmutableBySchema(Class messageClass, Object message) {
        Protobuf.getInstance().schemaFor(messageClass).makeImmutable(message);
    }

    public static void mergeFromBySchema(Class messageClass, Object message, Object other) {
        Protobuf.getInstance().schemaFor(messageClass).mergeFrom(message, other);
    }
}
