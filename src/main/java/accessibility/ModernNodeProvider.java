package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import app.events.MultiModeHelper;

/**
 * The provider for newer platforms, which also ask the helper for the focused virtual view.
 */
public class ModernNodeProvider extends LegacyNodeProvider {
    public ModernNodeProvider(MultiModeHelper helper) {
        super(helper);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        return unwrap(helper.findFocus(focus));
    }
}
