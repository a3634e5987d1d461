package components;

import java.util.Collections;
import java.util.Set;

/**
 * Describes how a container makes one type: the type, what it needs, its kind and its factory.
 */
public final class Component {
    public final Class provided;
    public final Set<Dependency> dependencies;
    public final int type;
    public final ComponentFactory factory;

    Component(Class provided, Set<Dependency> dependencies, int type, ComponentFactory factory) {
        this.provided = provided;
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.type = type;
        this.factory = factory;
    }

    public static ComponentBuilder builder(Class provided) {
        return new ComponentBuilder(provided);
    }
}
