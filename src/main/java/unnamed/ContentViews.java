package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentViews {
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Only the two text views are kept. The container is accepted but not stored.
     */
    public ContentViews(
            ConstraintLayout contentContainer, TextView primaryText, TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Only primaryText and secondaryText are kept. The other views and layouts are accepted but
     * not stored.
     */
    public ContentViews(
            RelativeLayout contentContainer,
            TextView actionText,
            TextView primaryText,
            TextView secondaryText,
            TextView primaryTextFallback,
            RelativeLayout backgroundLayout) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
