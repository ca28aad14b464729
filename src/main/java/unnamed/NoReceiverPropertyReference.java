/*
 * Property reference with no bound receiver. get calls reflectionNotSupported and then throws, so
 * it never returns a value.
 */
package unnamed;

public class NoReceiverPropertyReference extends PropertyRef {
    public NoReceiverPropertyReference(Class owner, String name, String signature) {
        super(kotlin.jvm.internal.CallableReference.NO_RECEIVER, owner, name, signature, 0);
    }

    @Override
    public Object get(Object obj) {
        reflectionNotSupported();
        throw null;
    }
}
