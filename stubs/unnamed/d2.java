// Stand-in for a future library's obfuscated completion base class (the error path that
// ThrowingErrorHandler overrides).
package unnamed;

public abstract class d2 {
    public boolean j(Throwable error) {
        return false;
    }
}
