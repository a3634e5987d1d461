package defaults;

import android.os.Bundle;
import android.util.Log;

import logging.EventLogger;

/**
 * The logger used while no analytics connector is available: it drops every event.
 */
public final class DefaultLogger implements EventLogger {

    // kind 22 is the only kind there is
    public DefaultLogger(int kind) {
    }

    @Override
    public void logEvent(Bundle bundle) {
        Log.d("EventBridge", "No analytics connector, event dropped");
    }
}
