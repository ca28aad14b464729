/*
 * Adapts the platform WindowInsets.Builder to the WindowInsetsBuilderBase interface. Each setter
 * converts androidx Insets to platform Insets and writes straight into the wrapped builder.
 * build() merges per-type state, builds the platform insets and wraps them together with state
 * held by the base class.
 */
package unnamed;

import android.view.WindowInsets;

public class ApplyInsetsBuilder extends WindowInsetsBuilderBase {

    public final WindowInsets.Builder builder;

    public ApplyInsetsBuilder() {
        builder = WindowInsetsBuilderApi.newBuilder();
    }

    public ApplyInsetsBuilder(WindowInsetsWrapper source) {
        super(source);
        WindowInsets insets = source.toWindowInsets();
        // A source whose toWindowInsets() is null starts from an empty platform builder instead of
        // copying.
        builder = insets != null ? WindowInsetsBuilderApi.newBuilder(insets) : WindowInsetsBuilderApi.newBuilder();
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public WindowInsetsWrapper build() {
        WindowInsets build;

        // Called before builder.build() so anything it writes into the builder is part of the
        // result.
        applyInsetTypes();
        build = builder.build();
        // The wrapper gets no view; insetsByType, rootViewData and systemUiVisibility from the
        // base class are then copied onto its impl, and its root window insets are cleared.
        WindowInsetsWrapper result = WindowInsetsWrapper.wrap(null, build);
        result.impl.setOverriddenInsets(this.insetsByType);
        result.impl.setRootWindowInsets(null);
        result.impl.setRootViewData(this.rootViewData);
        result.impl.setSystemUiVisibility(this.systemUiVisibility);
        return result;
    }

    /**
     * Each setter keeps nothing in this object; the converted insets go only into the platform
     * builder.
     */
    @Override // unnamed.WindowInsetsBuilderBase
    public void setMandatorySystemGestureInsets(androidx.core.graphics.Insets insets) {
        WindowInsetsBuilderApi.setMandatorySystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setStableInsets(androidx.core.graphics.Insets insets) {
        WindowInsetsBuilderApi.setStableInsets(this.builder, insets.toPlatformInsets());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setSystemGestureInsets(androidx.core.graphics.Insets insets) {
        WindowInsetsBuilderApi.setSystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setSystemWindowInsets(androidx.core.graphics.Insets insets) {
        WindowInsetsBuilderApi.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setTappableElementInsets(androidx.core.graphics.Insets insets) {
        WindowInsetsBuilderApi.setTappableElementInsets(this.builder, insets.toPlatformInsets());
    }
}
