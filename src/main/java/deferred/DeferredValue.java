package deferred;

import java.util.ArrayList;
import java.util.List;

import inject.ValueProvider;

/**
 * A value that becomes available later. Handlers registered before then run when it is set; later
 * ones run at once.
 */
public final class DeferredValue implements ValueProvider {
    private Object value;
    private final List<Handler> handlers = new ArrayList<>();

    @Override
    public synchronized Object get() {
        return value;
    }

    public void whenReady(Handler handler) {
        synchronized (this) {
            if (value == null) {
                handlers.add(handler);
                return;
            }
        }
        handler.onReady(this);
    }

    /**
     * Sets the value once; a second value is ignored.
     */
    public void set(Object newValue) {
        List<Handler> ready;
        synchronized (this) {
            if (value != null) {
                return;
            }
            value = newValue;
            ready = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Handler handler : ready) {
            handler.onReady(this);
        }
    }

    public interface Handler {
        void onReady(ValueProvider provider);
    }
}
