package coroutines;

import java.util.function.BiFunction;

/**
 * An immutable set of elements, at most one per key.
 */
public interface CoroutineContext {

    Element get(Key key);

    /**
     * Folds the elements from left to right, starting with initial.
     */
    Object fold(Object initial, BiFunction<Object, Element, Object> operation);

    CoroutineContext minusKey(Key key);

    /**
     * The elements of context replace those of this context that have the same key.
     */
    default CoroutineContext plus(CoroutineContext context) {
        if (context == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext) context.fold(this, (acc, element) -> {
            CoroutineContext rest = ((CoroutineContext) acc).minusKey(element.getKey());
            return rest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(rest, element);
        });
    }

    interface Key {
    }

    /**
     * A single element is a context of its own.
     */
    interface Element extends CoroutineContext {
        Key getKey();

        @Override
        default Element get(Key key) {
            return getKey() == key ? this : null;
        }

        @Override
        default Object fold(Object initial, BiFunction<Object, Element, Object> operation) {
            return operation.apply(initial, this);
        }

        @Override
        default CoroutineContext minusKey(Key key) {
            return getKey() == key ? EmptyCoroutineContext.INSTANCE : this;
        }
    }
}
