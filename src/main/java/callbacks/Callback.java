package callbacks;

/**
 * Creates a new object for a pool when it has none to hand out.
 */
public interface Callback {
    Object createPooled();
}
