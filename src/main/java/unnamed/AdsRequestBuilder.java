/*
 * Subclass of po0 that only hands the given ro0 message to the superclass constructor.
 */
package unnamed;

public final class AdsRequestBuilder extends dramerex.po0 {

    public AdsRequestBuilder(dramerex.ro0 message) {
        super(message);
    }
}
