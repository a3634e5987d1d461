package app.events;

import android.os.Bundle;

import deferred.DeferredValue;
import inject.ValueProvider;

/**
 * When the analytics connector becomes available, the bridge logs through it, beginning with the
 * events that waited for it.
 */
public final class ReadyCallback implements DeferredValue.Handler {
    public final EventBridge bridge;

    public ReadyCallback(EventBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onReady(ValueProvider provider) {
        MultiModeHelper logger = new MultiModeHelper(0, provider.get());
        bridge.provider = logger;
        synchronized (bridge.pendingEvents) {
            for (Object event : bridge.pendingEvents) {
                logger.logEvent((Bundle) event);
            }
            bridge.pendingEvents.clear();
        }
    }
}
