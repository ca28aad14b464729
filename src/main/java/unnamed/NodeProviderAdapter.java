/*
 * Exposes a MultiTypeHolder's virtual accessibility nodes through the platform
 * AccessibilityNodeProvider. Node creation and focus lookup are forwarded to the helper and
 * unwrapped from NodeInfoWrapper into the framework's AccessibilityNodeInfo. Actions are forwarded
 * unchanged, and the helper's boolean result is returned.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final MultiTypeHolder helper;

    public NodeProviderAdapter(MultiTypeHolder helper) {
        this.helper = helper;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfoWrapper nodeInfo = helper.createNodeInfo(virtualViewId);
        // A null wrapper from the helper becomes a null node instead of being unwrapped.
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Text search is not forwarded to the helper; every query returns null.
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int focus) {
        NodeInfoWrapper nodeInfo = helper.findFocusedNode(focus);
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return helper.onPerformAction(virtualViewId, action, arguments);
    }
}
