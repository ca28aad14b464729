/*
 * ReferenceBase subclass that only forwards namespace, target class and descriptor upward.
 */
package unnamed;

public final class NamedReference extends ReferenceBase {
    public NamedReference(String namespace, Class target, ReferenceDescriptor descriptor) {
        super(namespace, target, descriptor);
    }
}
