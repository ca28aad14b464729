/*
 * Adds nothing to po0; the constructor just forwards its ro0 message to super.
 */
package unnamed;

public final class AdsResponseBuilder extends dramerex.po0 {

    public AdsResponseBuilder(dramerex.ro0 message) {
        super(message);
    }
}
