package platform;

import app.suppress.ThrowableSuppressor;

/**
 * Holds the implementation of the runtime features that differ between platforms.
 */
public final class Platforms {
    public static final ThrowableSuppressor IMPLEMENTATIONS = new ThrowableSuppressor();

    private Platforms() {
    }
}
