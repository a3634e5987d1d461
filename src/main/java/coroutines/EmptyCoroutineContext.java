/*
 * The context with no elements, kept as one shared instance that plus and CombinedContext compare
 * by identity.
 */
package coroutines;

import java.util.function.BiFunction;

/**
 * The context without elements.
 */
public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public Element get(Key key) {
        return null;
    }

    @Override
    public Object fold(Object initial, BiFunction<Object, Element, Object> operation) {
        return initial;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return this;
    }

    /**
     * Adding to nothing leaves just the other context's elements, so it is returned unchanged.
     */
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context;
    }
}
