/*
 * A context built as a left-nested chain, where each link holds the earlier context and the newest
 * element. Lookup checks the newest element and then walks left, fold visits the oldest element
 * first, and minusKey rebuilds only the links it changes.
 */
package coroutines;

import java.util.function.BiFunction;

/**
 * A context of two or more elements: the left part and the element added last.
 */
final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final Element element;

    CombinedContext(CoroutineContext left, Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Element get(Key key) {
        Element found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public Object fold(Object initial, BiFunction<Object, Element, Object> operation) {
        return operation.apply(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        // A match here means this element holds the key, so dropping it leaves exactly the left
        // part.
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // The key was nowhere on the left, so this instance is reused and callers can detect
        // "nothing removed" by identity.
        if (newLeft == left) {
            return this;
        }
        // A lone survivor is returned as its own context, so a chain never wraps the empty
        // context.
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }
}
