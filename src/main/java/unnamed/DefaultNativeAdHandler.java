/*
 * A concrete BaseNativeAdHandler that adds no behaviour of its own.
 */
package unnamed;

public final class DefaultNativeAdHandler extends BaseNativeAdHandler {}
