package loaders;

/**
 * Turns bytes held in memory into the data a loader hands out.
 */
public interface ByteConverter {
    Class getDataClass();

    Object createInputStream(byte[] bytes);
}
