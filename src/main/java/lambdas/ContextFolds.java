package lambdas;

import coroutines.CopyableElement;
import coroutines.CoroutineContext;

import java.util.function.BiFunction;

public final class ContextFolds {
    /**
     * Folds into a context holding copies of the copyable elements and the other elements as they are.
     */
    public static final BiFunction<Object, CoroutineContext.Element, Object> COPY_LEFTOVER = (result, element) ->
            ((CoroutineContext) result).plus(element instanceof CopyableElement ? ((CopyableElement) element).copyForChild() : element);

    /**
     * Folds into Boolean.TRUE when any element is copyable.
     */
    public static final BiFunction<Object, CoroutineContext.Element, Object> HAS_COPYABLE_ELEMENTS = (result, element) ->
            (Boolean) result || element instanceof CopyableElement;

    private ContextFolds() {
    }
}
