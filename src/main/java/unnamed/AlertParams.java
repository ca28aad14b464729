/*
 * Mutable holder for alert dialog settings: title, icon, custom view, list adapter, click listener
 * and check state, together with the themed context and an inflater taken from it.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public CharSequence title;
    public Drawable icon;
    public View customView;
    public ListAdapter listAdapter;
    public DialogInterface.OnClickListener onClickListener;
    /**
     * Starts at -1, which lies below every valid list position.
     */
    public int checkedItem = -1;
    public boolean checked;
    public DialogAdapterHolder adapterHolder;

    public AlertParams(ContextThemeWrapper context) {
        this.context = context;
        // The inflater comes from the themed context, so views it inflates use that theme.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
