package components;

/**
 * Hands a factory the instances of the types it declared as dependencies.
 */
public interface ComponentContainer {
    Object get(Class type);
}
