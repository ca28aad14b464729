package org.chromium.net;

import java.util.Comparator;

import unnamed.ProviderEntry;

/**
 * Compare two CronetProvider instances. The highest priority provider is considered the "smallest".
 */
public final class a implements Comparator {

    /**
     * @return -1 if the first CronetProvider wins, its a smaller item in the queue. 0, if they both
     *     are the same and 1 if the second one is higher priority.
     */
    @Override
    public final int compare(Object lhs, Object rhs) {
        // Elements must be ProviderEntry instances; anything else fails the cast with
        // ClassCastException.
        ProviderEntry lhsProvider = (ProviderEntry) lhs;
        ProviderEntry rhsProvider = (ProviderEntry) rhs;

        // Always put the fallback engine at the end
        if ("Fallback-Cronet-Provider".equals(lhsProvider.provider.getName())) {
            return 1;
        }
        if ("Fallback-Cronet-Provider".equals(rhsProvider.provider.getName())) {
            return -1;
        }

        // Negating the version comparison puts the provider with the greater version first, so
        // among non-fallback providers the newest version wins.
        return -CronetEngine.Builder.compareVersions(
                lhsProvider.provider.getVersion(), rhsProvider.provider.getVersion());
    }
}
