package inject;

/**
 * Provides a value; null while it is not available.
 */
public interface ValueProvider {
    Object get();
}
