/*
 * Passes a ro0 base straight to the po0 superclass and adds nothing else.
 */
package unnamed;

public final class SdkResponseWrapper extends dramerex.po0 {
    public SdkResponseWrapper(dramerex.ro0 base) {
        super(base);
    }
}
