/*
 * One delegate class serves several widgets: the kind number given at construction picks the
 * behaviour, and target is cast to the widget type that kind expects. Kind 0 works with a
 * SheetDialog, advertising and handling a dismiss action when it is cancelable. Kind 1 copies
 * fields of a CheckableImageButton into the event and node checked flags. Kind 2 places a
 * MaterialButton in its toggle group's collection. Kind 3 relabels the click action of a calendar
 * picker, and any other kind gives a NavigationMenuItemView a role description. Each node-info
 * branch first lets the original delegate fill the node and then adjusts it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.appsflyer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class AccessibilityDelegateImpl extends AccessibilityDelegateBase {

    /**
     * Must be an instance of the type that kind expects, because every branch casts it without
     * checking and would throw ClassCastException on a mismatch.
     */
    public final Object target;
    public final int kind;

    public AccessibilityDelegateImpl(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Only kind 1 adds anything to the event. Every other kind gets exactly the base
        // behaviour.
        switch (this.kind) {
            case 1: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).d);
                break;
            }
            default: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfoWrapper) {
        // Every branch calls the original delegate before making its own changes, so the default
        // node fields are filled first and the settings below override them.
        final View.AccessibilityDelegate originalDelegate = this.originalDelegate;
        switch (this.kind) {
            case 3: {
                originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper.nodeInfo);
                final CalendarPickerFragment picker = (CalendarPickerFragment) this.target;
                String description;
                // A visibility of 0 is View.VISIBLE. While the day frame is showing, the action
                // offers a switch to year selection, and otherwise a switch to day selection.
                if (picker.dayFrame.getVisibility() == 0) {
                    description = picker.getString(R.string.mtrl_picker_toggle_to_year_selection);
                }
                else {
                    description = picker.getString(R.string.mtrl_picker_toggle_to_day_selection);
                }
                // 16 is AccessibilityNodeInfo.ACTION_CLICK, so this gives the existing click
                // action a spoken label that names the view it switches to.
                nodeInfoWrapper.addAction(new AccessibilityActionWrapper(16, description));
                break;
            }
            case 0: {
                originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper.nodeInfo);
                // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS. Only a cancelable dialog
                // advertises it, and performAccessibilityAction handles the same id under the same
                // condition.
                if (((SheetDialog) this.target).cancelable) {
                    nodeInfoWrapper.addActionId(1048576);
                    nodeInfoWrapper.nodeInfo.setDismissable(true);
                    break;
                }
                nodeInfoWrapper.nodeInfo.setDismissable(false);
                break;
            }
            case 1: {
                originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper.nodeInfo);
                final CheckableImageButton checkableImageButton = (CheckableImageButton) this.target;
                nodeInfoWrapper.nodeInfo.setCheckable(checkableImageButton.e);
                nodeInfoWrapper.nodeInfo.setChecked(checkableImageButton.d);
                break;
            }
            case 2: {
                originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper.nodeInfo);
                final MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                final int ignored = MaterialButtonToggleGroup.s;
                // Position of the button among the visible buttons of the group, or -1.
                int index = -1;
                // The index counts only visible MaterialButton siblings that come before this
                // view. Example: for children [A visible, B with visibility 8 (GONE), C visible]
                // and view C, the count is 1 when C is reached, so the index is 1.
                if (view instanceof MaterialButton) {
                    int visibleCount = 0;
                    for (int i = 0; i < materialButtonToggleGroup.getChildCount(); ++i) {
                        if (materialButtonToggleGroup.getChildAt(i) == view) {
                            index = visibleCount;
                            break;
                        }
                        // Visibility 8 is GONE. Gone buttons and children that are not
                        // MaterialButtons are left out of the count, so the index matches what a
                        // user sees.
                        if (materialButtonToggleGroup.getChildAt(i) instanceof MaterialButton && materialButtonToggleGroup.getChildAt(i).getVisibility() != 8) {
                            visibleCount++;
                        }
                    }
                }
                // Puts the button in a single row (row 0, span 1) at column index with span 1. The
                // final flag is taken from the button's u field.
                nodeInfoWrapper.setCollectionItemInfo(CollectionItemInfoWrapper.obtain(0, 1, index, 1, ((MaterialButton) view).u));
                break;
            }
            default: {
                // The navigation item becomes checkable according to its x field. Its role
                // description is stored in the node extras under the key that androidx reads for
                // role descriptions.
                final AccessibilityNodeInfo info = nodeInfoWrapper.nodeInfo;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                final NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) this.target;
                info.setCheckable(navigationMenuItemView.x);
                final String string = navigationMenuItemView.getResources().getString(R.string.item_view_role_description);
                info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", string);
                break;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int n, Bundle bundle) {
        switch (this.kind) {
            case 0: {
                // Only the dismiss action on kind 0 is handled here, and only while the dialog is
                // cancelable. Every other case, including dismiss on a dialog that can't be
                // cancelled, falls through to the base handling.
                if (n == 1048576) {
                    final SheetDialog sheetDialog = (SheetDialog) this.target;
                    if (sheetDialog.cancelable) {
                        sheetDialog.cancel();
                        return true;
                    }
                }
                break;
            }
        }
        return super.performAccessibilityAction(view, n, bundle);
    }
}
