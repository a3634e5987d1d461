/*
 * Collects the provided type, dependencies, kind and factory, then build packs them into a
 * Component. Type and factory are set through public fields. add keeps dependencies in insertion
 * order and stores the same Dependency object only once.
 */
package components;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ComponentBuilder {
    public int type;
    public ComponentFactory factory;
    private final Class provided;
    private final Set<Dependency> dependencies = new LinkedHashSet<>();

    ComponentBuilder(Class provided) {
        this.provided = provided;
    }

    public ComponentBuilder add(Dependency dependency) {
        dependencies.add(dependency);
        return this;
    }

    /**
     * A component cannot be built without a factory.
     */
    public Component build() {
        if (factory == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new Component(provided, dependencies, type, factory);
    }
}
