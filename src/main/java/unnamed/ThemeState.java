/*
 * Records a colour state list, a configuration and a theme identity; the theme is kept only as its
 * hashCode, or 0 for a null theme, so no Theme reference is held.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeState {
    public final ColorStateList colorStates;
    public final Configuration configuration;
    public final int themeHash;

    public ThemeState(ColorStateList colorStates, Configuration configuration, Resources.Theme theme) {
        this.colorStates = colorStates;
        this.configuration = configuration;
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
