/*
 * Performs one of two jobs on an ActionModeHost, chosen by action. Action 0 runs the pending
 * panel-menu invalidation. Any other value shows the action-mode popup and makes its view visible,
 * fading it in when the window's sub-decor is ready.
 */
package unnamed;

import android.view.View;

public final class PopupRunnable implements Runnable
{
    public final int action;
    public final ActionModeHost host;

    public PopupRunnable(final ActionModeHost host, final int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        final int action = this.action;
        final ActionModeHost host = this.host;
        switch (action) {
            // Any action except 0 ends up here.
            default: {
                // 55 = Gravity.TOP | Gravity.FILL_HORIZONTAL
                ((android.widget.PopupWindow) host.actionModePopup).showAtLocation(host.actionModeView, 55, 0, 0);
                final PropertyAnimation fadeAnimation = host.fadeAnimation;
                if (fadeAnimation != null) {
                    // Cancelling a running fade first stops it from overwriting the alpha set
                    // below.
                    fadeAnimation.cancel();
                }
                if (host.subDecorInstalled) {
                    final View subDecor = host.subDecor;
                    // The fade runs only when the sub-decor is installed and already laid out;
                    // otherwise the view is set to full alpha and VISIBLE at once.
                    if (subDecor != null && subDecor.isLaidOut()) {
                        host.actionModeView.setAlpha(0.0f);
                        final PropertyAnimation animation = ViewHelpers.animate(host.actionModeView);
                        animation.alpha(1.0f);
                        host.fadeAnimation = animation;
                        animation.setListener(new AnimationEndListener(this, 0));
                        return;
                    }
                }
                host.actionModeView.setAlpha(1.0f);
                // 0 is View.VISIBLE.
                host.actionModeView.setVisibility(0);
                return;
            }
            case 0: {
                // Each set bit stands for one feature id, 0x1 for 0 and 0x1000 for 108; for
                // example, a mask of 0x1001 invalidates both.
                if ((host.invalidatePanelMenuFeatures & 0x1) != 0x0) {
                    host.doInvalidatePanelMenu(0);
                }
                if ((host.invalidatePanelMenuFeatures & 0x1000) != 0x0) {
                    host.doInvalidatePanelMenu(108);
                }
                // Both the flag and the mask are cleared after the work, which resets the pending
                // state for the next request.
                host.invalidatePanelMenuPosted = false;
                host.invalidatePanelMenuFeatures = 0;
            }
        }
    }
}
