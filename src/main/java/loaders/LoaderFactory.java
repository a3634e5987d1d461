package loaders;

/**
 * Builds a loader, taking any loaders it wraps from the registry.
 */
public interface LoaderFactory {
    Loader buildLoader(LoaderRegistry registry);
}
