/*
 * Gives each Class its own SoftReferenceHolder, starting with a SoftReference to null, which
 * ClassValue caches per class.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftReferenceClassValue extends ClassValue {
    @Override
    public final Object computeValue(Class type) {
        type.getClass();
        SoftReferenceHolder holder = new SoftReferenceHolder();
        holder.reference = new SoftReference<>(null);
        return holder;
    }
}
