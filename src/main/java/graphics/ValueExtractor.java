package graphics;

/**
 * Reads the style of a font entry.
 */
public interface ValueExtractor {
    int getOffset(Object entry);

    boolean isFlagSet(Object entry);
}
