package fonts;

import app.util.GlUtils;

/**
 * Hands the reason a typeface failed to load to its callback.
 */
public final class FailureCallbackRunnable implements Runnable {
    public final GlUtils callback;
    public final int reason;

    // kind 0 is the only kind there is
    public FailureCallbackRunnable(GlUtils callback, int reason, int kind) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onFailure(reason);
    }
}
