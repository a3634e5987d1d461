/*
 * Adapts the platform's accessibility node provider to MultiModeHelper. Node requests and actions
 * for a virtual view id go straight to the helper, and the NodeInfo wrapper the helper returns is
 * unwrapped to the platform node.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.events.MultiModeHelper;

/**
 * The platform provider for a helper's virtual views: it asks the helper for their nodes and actions.
 */
public class LegacyNodeProvider extends AccessibilityNodeProvider {
    public final MultiModeHelper helper;

    public LegacyNodeProvider(MultiModeHelper helper) {
        this.helper = helper;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return unwrap(helper.createNodeInfo(virtualViewId));
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return helper.performAction(virtualViewId, action, arguments);
    }

    /**
     * A null NodeInfo from the helper is passed on as null instead of being dereferenced;
     * ModernNodeProvider's findFocus relies on this too.
     */
    static AccessibilityNodeInfo unwrap(NodeInfo node) {
        return node == null ? null : node.info;
    }
}
