package refs;

/**
 * A variable that a lambda can change.
 */
public final class ObjectRef {
    public Object element;
}
