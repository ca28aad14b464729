/*
 * Final ad-unit request type with no behavior of its own: its constructor passes all eleven
 * arguments, in the same order, to the dramerex.xl superclass.
 */
package unnamed;

import java.util.Optional;

public final class AdUnitRequest
    extends dramerex.xl {
    public AdUnitRequest(String adUnitId, dramerex.h1 context, dramerex.qs services, dramerex.e33 environment, Optional optional, dramerex.e2 callbacks, dramerex.pd0 parser, AdLoadConfig loadConfig, dramerex.q32 logger, dramerex.zl2 clock, dramerex.t32 metrics) {
        super(adUnitId, context, services, environment, optional, callbacks, parser, loadConfig, logger, clock, metrics);
    }
}
