/*
 * Popup for an overflow host, in two modes chosen by constructor: variant 0 shows a submenu and
 * variant 1 the overflow menu itself. Both copy the host's listener into callback and pass it on
 * to a popup helper that already exists. On dismiss, variant 0 clears the host's pendingCallback,
 * while variant 1 closes the host menu and clears pendingMenu; in both cases the base dismissal
 * runs afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.appsflyer.R;

public final class OverflowMenuPopup
extends PopupBase {
    public final int variant;
    public final OverflowMenuHost owner;

    public OverflowMenuPopup(OverflowMenuHost host, Context context, SubMenuBuilder subMenuBuilder, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, subMenuBuilder, context, view, false);
        this.variant = 0;
        this.owner = host;
        // Flag bit 32 of the submenu config decides the anchor. When it is clear, the popup
        // anchors to the host's custom view, or to the host anchor if there is none. When it is
        // set, the view given to the constructor stays the anchor.
        if ((subMenuBuilder.config.flags & 32) != 32) {
            View custom = host.custom;
            this.anchorView = custom == null ? (View) host.anchor : custom;
        }
        MenuCallback callback = (MenuCallback) (this.callback = host.listener);
        PopupHelper popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public final void onDismiss() {
        switch (this.variant) {
            case 0:
                this.owner.pendingCallback = null;
                super.onDismiss();
                return;
            default: {
                MenuHolder menuHolder = this.owner.menu;
                if (menuHolder != null) {
                    menuHolder.close(true);
                }
                this.owner.pendingMenu = null;
                super.onDismiss();
                return;
            }
        }
    }

    public OverflowMenuPopup(OverflowMenuHost host, Context context, MenuHolder menuBuilder, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, menuBuilder, context, view, true);
        this.variant = 1;
        this.owner = host;
        // 8388613 is Gravity.END, which aligns the menu with the end edge of its anchor.
        this.gravity = 8388613;
        MenuCallback callback = (MenuCallback) (this.callback = host.listener);
        PopupHelper popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }
}
