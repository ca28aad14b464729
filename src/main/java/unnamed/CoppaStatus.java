/*
 * Three-state flag in which enabled and disabled carry a Boolean and the not-set state carries
 * null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public enum CoppaStatus {
    COPPA_ENABLED(true),
    COPPA_DISABLED(false),
    COPPA_NOTSET(null);

    @Nullable
    private final Boolean value;

    CoppaStatus(Boolean bool) {
        this.value = bool;
    }

    /**
     * Returns null for COPPA_NOTSET, so callers must handle the unset case on its own.
     */
    @Nullable
    public final Boolean getValue() {
        return this.value;
    }
}
