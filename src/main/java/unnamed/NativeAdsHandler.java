/*
 * A concrete subclass of dramerex.hm that passes its six collaborators to the superclass
 * constructor unchanged.
 */
package unnamed;

public final class NativeAdsHandler extends dramerex.hm {

    public NativeAdsHandler(AdScope adScope, AdEnvironment adEnvironment, dramerex.gf0 sdkComponent,
            AdServices adServices, dramerex.cm0 sdkDispatcher, dramerex.rh2 sdkRegistry) {
        super(adScope, adEnvironment, sdkComponent, adServices, sdkDispatcher, sdkRegistry);
    }
}
