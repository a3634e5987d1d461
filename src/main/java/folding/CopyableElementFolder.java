package folding;

import coroutines.CopyableElement;
import coroutines.CoroutineContext;

import java.util.function.BiFunction;

import refs.ObjectRef;

/**
 * Folds a parent context into a child's: copyable elements are copied for a new coroutine, or merged
 * with the element of the same key from the leftover context, which then loses that key.
 */
public final class CopyableElementFolder implements BiFunction<Object, CoroutineContext.Element, Object> {
    public final ObjectRef leftover;
    public final boolean isNewCoroutine;

    // kind 1 is the only kind there is
    public CopyableElementFolder(int kind, ObjectRef leftover, boolean isNewCoroutine) {
        this.leftover = leftover;
        this.isNewCoroutine = isNewCoroutine;
    }

    @Override
    public Object apply(Object result, CoroutineContext.Element element) {
        CoroutineContext folded = (CoroutineContext) result;
        if (!(element instanceof CopyableElement)) {
            return folded.plus(element);
        }
        CopyableElement copyable = (CopyableElement) element;
        CoroutineContext leftoverContext = (CoroutineContext) leftover.element;
        CoroutineContext.Element newElement = leftoverContext.get(element.getKey());
        if (newElement == null) {
            return folded.plus(isNewCoroutine ? copyable.copyForChild() : element);
        }
        leftover.element = leftoverContext.minusKey(element.getKey());
        return folded.plus(copyable.mergeForChild(newElement));
    }
}
