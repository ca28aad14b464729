/*
 * Memoizes long counters per key: the first lookup of a key asks the provider's defaultValue
 * function for "<key>_default", logs the value and caches it in an insertion-ordered map, and
 * later lookups return the cached number.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;

public final class CounterCache {
    public final CounterProvider provider;
    public final LinkedHashMap counters;

    public CounterCache(CounterProvider provider) {
        this.provider = provider;
        this.counters = new LinkedHashMap();
    }

    /**
     * Returns the cached counter for the key, loading it from "<key>_default" on first use.
     */
    public final long getCounter(final String key) {
        final String defaultKey = key.concat("_default");

        Object object = this.counters.get(key);

        // Only a missing entry triggers the load, so once a key is stored the provider is not
        // asked for it again by this method.
        if (object == null) {
            long longValue = ((Number) this.provider.defaultValue.invoke(defaultKey)).longValue();
            Log.d("AppAdsCounterTAG", "getCounterValue: default counter for " + key + " " + longValue);
            object = longValue;
            this.counters.put(key, object);
        }
        return ((Number) object).longValue();
    }
}
