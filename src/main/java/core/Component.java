package core;

/**
 * A part that a ComponentBinding binds to its configuration.
 */
public interface Component {
}
