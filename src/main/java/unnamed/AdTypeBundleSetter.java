/*
 * Kotlin Function1 that writes the adTypeName of the manager's source, read as an AdUnitInfo, into
 * a Bundle under the key "ad_type" and returns Unit; every mode value takes the same path.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdTypeBundleSetter implements Function1 {
    public final int mode;

    public final AdUnitManager adManager;

    public AdTypeBundleSetter(AdUnitManager adManager, int i) {
        this.mode = i;
        this.adManager = adManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Bundle, otherwise the cast throws ClassCastException.
        BaseBundle bundle = (Bundle) obj;
        switch (this.mode) {
            case 0:
                bundle.putString("ad_type", ((AdUnitInfo) this.adManager.source).adTypeName);
                return Unit.INSTANCE;
            default:
                bundle.putString("ad_type", ((AdUnitInfo) this.adManager.source).adTypeName);
                return Unit.INSTANCE;
        }
    }
}
