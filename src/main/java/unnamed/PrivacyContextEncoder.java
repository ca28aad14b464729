/*
 * Encodes an object into two named fields: privacyContext taken from yt.a, and productIdOrigin
 * always set to EVENT_OVERRIDE.
 */
package unnamed;

import java.io.IOException;

public final class PrivacyContextEncoder implements g63 {
    public static final PrivacyContextEncoder INSTANCE = new PrivacyContextEncoder();
    public static final pg1 privacyContextKey = pg1.a("privacyContext");
    public static final pg1 productIdOriginKey = pg1.a("productIdOrigin");

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        // The value must be a yt, or a ClassCastException is thrown.
        ve0 info = (ve0) value;
        h63 context = (h63) encoderContext;
        yt infoImpl = (yt) info;
        context.a(privacyContextKey, infoImpl.a);
        context.a(productIdOriginKey, ue0.EVENT_OVERRIDE);
    }
}
