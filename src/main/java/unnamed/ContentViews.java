/*
 * Bundles the text views of several layouts so callers can read primaryText and secondaryText
 * whichever layout was bound. The public constructors take views that were already found and keep
 * only those two texts. inflate builds the info sheet itself and looks up each child. Through the
 * private constructor it also fills root, title, message and the two button views, with
 * primaryText and secondaryText aliasing the title and message.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentViews {
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * The container is accepted but not stored; only the two text views are kept, and the
     * info-sheet fields stay null.
     */
    public ContentViews(
            ConstraintLayout contentContainer, TextView primaryText, TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Of the six views only primaryText and secondaryText are kept; the action text, fallback text
     * and both layouts are dropped, and the info-sheet fields stay null.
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

    /** Root, texts and buttons of the no-result / info sheet; null in the other layouts. */
    public android.widget.LinearLayout root;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    public TextView closeButton;

    private ContentViews(android.widget.LinearLayout root, TextView titleView, TextView messageView,
            TextView confirmButton, TextView closeButton) {
        this.primaryText = titleView;
        this.secondaryText = messageView;
        this.root = root;
        this.titleView = titleView;
        this.messageView = messageView;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
    }

    /** Inflates the info sheet (bottom_sheet_no_result). */
    public static ContentViews inflate(android.view.LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the returned root; the cast at
        // construction requires that the layout's root be a LinearLayout.
        android.view.View view = inflater.inflate(com.galtanex.recordaudio.R.layout.bottom_sheet_no_result, null, false);
        // missingId is set before each lookup, so when a lookup returns null it still names that
        // child. The report then points at the first missing view in the order close, details,
        // English text, Hindi text.
        int missingId = com.galtanex.recordaudio.R.id.tvClose;
        TextView close = ViewFinder.findChildViewById(missingId, view);
        if (close != null) {
            missingId = com.galtanex.recordaudio.R.id.tvDetails;
            TextView details = ViewFinder.findChildViewById(missingId, view);
            if (details != null) {
                missingId = com.galtanex.recordaudio.R.id.tvEngTextNoResult;
                TextView title = ViewFinder.findChildViewById(missingId, view);
                if (title != null) {
                    missingId = com.galtanex.recordaudio.R.id.tvHindiTextNoResult;
                    TextView message = ViewFinder.findChildViewById(missingId, view);
                    if (message != null) {
                        // The details view becomes confirmButton and the close view becomes
                        // closeButton; the English text is the title and the Hindi text is the
                        // message.
                        return new ContentViews((android.widget.LinearLayout) view, title, message, details, close);
                    }
                }
            }
        }
        // Reached when any lookup fails; if report returns, the method yields null, so callers
        // must handle a missing sheet.
        ErrorReporter.report("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        return null;
    }
}
