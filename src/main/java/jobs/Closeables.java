package jobs;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    private Closeables() {
    }

    /**
     * Closes the closeable, if any, ignoring a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
