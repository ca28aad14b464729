/*
 * Throws NoWhenBranchMatchedException on every call, so a caller's unmatched branch stops with
 * that error and goes no further.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * The throw of an exhaustive Kotlin `when` that matched no branch (a new enum entry the code does
 * not know), as the purchase screen's click handler calls it.
 */
public final class UnreachableBranch {
    private UnreachableBranch() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
