package unnamed;

public class ViewInsetsBuilder extends ApplyInsetsBuilder {
    @Override
    public void setInsetsForType(int typeMask, InsetValues inset) {
        InsetsHelper.setInsets(
                builder,
                InsetsTypes.toPlatformType(typeMask),
                inset.toPlatform());
    }

    public ViewInsetsBuilder() {}

    public ViewInsetsBuilder(InsetsBuilderCompat insets) {
        super(insets);
    }
}
