/*
 * Answers on demand whether a LocaleManager2 condition is due, choosing the threshold by mode: 0
 * launch, 1 session, 2 review, 3 upgrade, any other value reminder.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConditionCheck implements Function0 {

    public final int mode;
    public final LocaleManager2 checker;

    public ConditionCheck(LocaleManager2 localeManager2, int i) {
        mode = i;
        checker = localeManager2;
    }

    @Override
    public final Object invoke() {
        int i = mode;
        LocaleManager2 localeManager2 = checker;
        boolean z = false;
        switch (i) {
            case 0:
                // Each threshold is itself a function invoked on every call, so the current config
                // value is read each time.
                return localeManager2.isDue(((Number) localeManager2.config.launchThreshold.invoke()).intValue());
            case 1:
                return localeManager2.isDue(((Number) localeManager2.config.sessionThreshold.invoke()).intValue());
            case 2:
                if (!localeManager2.isDue(((Number) localeManager2.config.reviewThreshold.invoke()).intValue())) {
                    return z;
                }
                // Review and upgrade also require that nothing has been purchased: due and
                // purchased yields false, due and not purchased yields true.
                if (!localeManager2.purchaseState.isPurchased()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 3:
                if (!localeManager2.isDue(((Number) localeManager2.config.upgradeThreshold.invoke()).intValue())) {
                    return z;
                }
                if (!localeManager2.purchaseState.isPurchased()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                return localeManager2.isDue(((Number) localeManager2.config.reminderThreshold.invoke()).intValue());
        }
    }
}
