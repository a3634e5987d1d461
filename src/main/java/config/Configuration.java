package config;

/**
 * The settings a ComponentBinding binds a component to.
 */
public interface Configuration {
}
