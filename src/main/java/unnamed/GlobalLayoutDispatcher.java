/*
 * Reacts to each global layout pass on one target object, chosen by kind. Kind 0 opens a spinner's
 * popup once and then stops listening; the other kinds stay registered and, on every pass, re-show
 * a dropdown, a cascade of popups or an overflow popup while its anchor is still visible, or
 * dismiss it otherwise.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            // The popup is shown only if not already showing, then this listener unregisters so
            // later passes do not reopen it.
            case 0:
                AppCompatSpinner spinner = (AppCompatSpinner) this.target;
                if (!androidx.appcompat.widget.SpinnerPopupAccess.isShowing(spinner)) {
                    androidx.appcompat.widget.SpinnerPopupAccess.show(spinner, spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            case 1:
                DropdownPopup dropdown = (DropdownPopup) this.target;
                View mAnchorView = dropdown.anchorView;
                // getGlobalVisibleRect also fills dropdown.visibleRect; a detached or wholly
                // hidden anchor dismisses the dropdown instead of re-measuring and showing it.
                if (mAnchorView.isAttachedToWindow() && mAnchorView.getGlobalVisibleRect(dropdown.visibleRect)) {
                    dropdown.measureContent();
                    dropdown.show();
                    return;
                } else {
                    dropdown.dismiss();
                    return;
                }
            case 2:
                CascadingPopup cascadingPopup = (CascadingPopup) this.target;
                ArrayList mPopups = cascadingPopup.popups;
                // Layout passes are ignored unless the cascade is showing, has at least one popup
                // and its first popup's window is not modal.
                if (cascadingPopup.isShowing() && mPopups.size() > 0 && !((PopupItem) mPopups.get(0)).window.modal) {
                    View mShownAnchorView = cascadingPopup.shownAnchorView;
                    if (mShownAnchorView != null && mShownAnchorView.isShown()) {
                        int index = 0;
                        int size = mPopups.size();
                        // Each popup window is shown again in list order.
                        while (index < size) {
                            Object obj = mPopups.get(index);
                            index++;
                            ((PopupItem) obj).window.show();
                        }
                        return;
                    } else {
                        cascadingPopup.dismiss();
                        return;
                    }
                } else {
                    return;
                }
            default:
                OverflowPopup overflowPopup = (OverflowPopup) this.target;
                AnchoredPopupWindow mPopup = overflowPopup.popup;
                // A modal window is left as it is; a missing or hidden anchor dismisses the popup.
                if (overflowPopup.isShowing() && !mPopup.modal) {
                    View anchorView = overflowPopup.shownAnchorView;
                    if (anchorView != null && anchorView.isShown()) {
                        mPopup.show();
                        return;
                    } else {
                        overflowPopup.dismiss();
                    }
                }
        }
    }
}
