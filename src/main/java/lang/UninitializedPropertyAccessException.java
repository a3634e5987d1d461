package lang;

/**
 * Thrown when a property that is set late is read before it was set.
 */
public class UninitializedPropertyAccessException extends RuntimeException {
    public UninitializedPropertyAccessException(String message) {
        super(message);
    }
}
