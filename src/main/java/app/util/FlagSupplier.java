package app.util;

/**
 * Supplies the current value of one flag.
 */
public interface FlagSupplier {
    Object get();
}
