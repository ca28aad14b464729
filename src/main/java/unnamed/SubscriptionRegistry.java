/*
 * Holds two mutable sets, active and pending subscribers, tied to one owner.
 */
package unnamed;

import java.util.HashSet;

public final class SubscriptionRegistry {
    public final HashSet activeSubscribers = new HashSet();
    public final HashSet pendingSubscribers = new HashSet();
    public final ye0 owner;

    public SubscriptionRegistry(ye0 owner) {
        this.owner = owner;
    }
}
