package logging;

import android.os.Bundle;

/**
 * Logs one analytics event.
 */
public interface EventLogger {
    void logEvent(Bundle bundle);
}
