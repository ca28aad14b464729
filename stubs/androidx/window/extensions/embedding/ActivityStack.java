// Stand-in for the device's Window Extensions API (androidx.window.extensions, provided by the OEM
// at run time, never bundled): ActivityStack and its token, as ActivityStackInfo names them.
package androidx.window.extensions.embedding;

public class ActivityStack {
    /** Identifies an activity stack; tokens compare by identity. */
    public static final class Token {
    }
}
