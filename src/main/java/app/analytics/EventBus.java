package app.analytics;

import android.os.Bundle;

/**
 * Takes analytics events from the Firebase SDKs (each named by its origin) to the analytics service.
 */
public interface EventBus {
    void logEvent(String origin, String name, Bundle params);
}
