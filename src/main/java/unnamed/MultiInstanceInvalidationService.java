/*
 * Binder interface with one invalidation callback; its descriptor is the name with each '$'
 * replaced by '.'.
 */
package unnamed;

import android.os.IInterface;

public interface MultiInstanceInvalidationService extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void onInvalidation(int i, String[] strArr);
}
