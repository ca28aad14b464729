/*
 * Sets insets on the wrapped platform builder. It converts the type mask through
 * InsetsTypes.toPlatformType and the androidx Insets to platform insets, then calls
 * InsetsHelper.setInsets.
 */
package unnamed;

public class ViewInsetsBuilder extends ApplyInsetsBuilder {
    @Override
    public void setInsetsForType(int typeMask, androidx.core.graphics.Insets inset) {
        InsetsHelper.setInsets(
                builder,
                InsetsTypes.toPlatformType(typeMask),
                inset.toPlatformInsets());
    }

    public ViewInsetsBuilder() {}

    public ViewInsetsBuilder(WindowInsetsWrapper insets) {
        super(insets);
    }
}
