/*
 * Mutable builder that collects crash-execution parts and turns them into a tu, failing when
 * required properties are absent.
 */
package unnamed;

import java.util.List;

public final class ExecutionBuilder {

    public List binaries;

    public so0 execution;

    public Boolean background;
    public to0 signal;
    public List customAttributes;
    public int uiOrientation;
    public byte initializedFlags;
    public List threads;

    public final tu build() {
        // Builds only when execution is set and initializedFlags is exactly 1, which marks
        // uiOrientation as set.
        if (this.initializedFlags == 1 && this.execution != null) {
            return new tu(this.execution, this.binaries, this.threads, this.background, this.signal, this.customAttributes, this.uiOrientation);
        }
        // Otherwise each missing name is appended with a leading space, the message goes to lf.u,
        // and null is returned.
        StringBuilder sb = new StringBuilder();
        if (this.execution == null) {
            sb.append(" execution");
        }
        if ((this.initializedFlags & 1) == 0) {
            sb.append(" uiOrientation");
        }
        lf.u(s95.n(sb, "Missing required properties:"));
        return null;
    }
}
