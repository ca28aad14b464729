package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Forwards the platform's node requests to the helper and unwraps its node wrappers. A null
 * wrapper becomes a null node.
 */
public class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final androidx.core.view.accessibility.AccessibilityNodeProviderCompat helper;

    public NodeProviderAdapter(androidx.core.view.accessibility.AccessibilityNodeProviderCompat helper) {
        this.helper = helper;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        androidx.core.view.accessibility.AccessibilityNodeInfoCompat nodeInfo = helper.createAccessibilityNodeInfo(virtualViewId);
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.unwrap();
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Always null, so text search over virtual views finds nothing.
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int focus) {
        androidx.core.view.accessibility.AccessibilityNodeInfoCompat nodeInfo = helper.findFocus(focus);
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.unwrap();
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // Returns whatever the helper reports as handled.
        return helper.performAction(virtualViewId, action, arguments);
    }
}
