package lang;

import java.util.function.Supplier;

/**
 * A value made when it is first read, then kept.
 */
public final class Lazy {
    private Supplier<Object> initializer;
    private Object value;

    public Lazy(Supplier<Object> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
