/*
 * Base filter whose defaults reject every frame-type array and report non-terminal.
 */
package unnamed;

public abstract class FrameFilter {
    public boolean accepts(int[] frameTypes) {
        return false;
    }

    public boolean isTerminal() {
        return false;
    }
}
