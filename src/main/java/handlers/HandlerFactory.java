package handlers;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    /**
     * A handler whose messages are not held back by the looper's synchronization barriers (API 28).
     */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
