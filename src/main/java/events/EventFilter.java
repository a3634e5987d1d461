package events;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which events the Firebase SDKs may hand to the analytics service.
 */
public final class EventFilter {
    // the SDKs that log through the connector: messaging, in-app messaging, dynamic links, remote
    // config and crash reporting
    private static final Set<String> ORIGINS = new HashSet<>(Arrays.asList("fcm", "fiam", "fdl", "frc", "clx"));
    // Names with these prefixes are reserved for the analytics service itself.
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private EventFilter() {
    }

    public static boolean isValidOrigin(String origin) {
        return origin != null && ORIGINS.contains(origin);
    }

    /**
     * The event needs a name and parameters, and neither its name nor a parameter's may be reserved.
     */
    public static boolean hasValidParams(Bundle params, String name) {
        if (params == null || name == null || name.isEmpty() || isReserved(name)) {
            return false;
        }
        for (String key : params.keySet()) {
            if (isReserved(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * App exception events ("_ae") come only from crash reporting.
     */
    public static boolean shouldLog(String origin, String name, Bundle params) {
        return !"_ae".equals(name) || "clx".equals(origin);
    }

    private static boolean isReserved(String name) {
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
