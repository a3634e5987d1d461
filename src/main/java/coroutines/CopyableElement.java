package coroutines;

/**
 * An element that a child coroutine gets its own copy of rather than sharing.
 */
public interface CopyableElement extends CoroutineContext.Element {
    CopyableElement copyForChild();

    /**
     * Merges the element the child was started with into a copy of this one.
     */
    CoroutineContext mergeForChild(Element overwritingElement);
}
