/*
 * Thin subclass that passes its base straight to the dramerex.po0 constructor.
 */
package unnamed;

public final class ContinuationWrapper extends dramerex.po0 {
    public ContinuationWrapper(dramerex.ro0 base) {
        super(base);
    }
}
