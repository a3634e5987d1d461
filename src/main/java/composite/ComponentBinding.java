/*
 * Pairs a core Component with its Configuration as two final references set once in the
 * constructor.
 */
package composite;

import config.Configuration;
import core.Component;

/**
 * A component together with its configuration.
 */
public final class ComponentBinding {
    public final Component component;
    public final Configuration configuration;

    public ComponentBinding(Component component, Configuration configuration) {
        this.component = component;
        this.configuration = configuration;
    }
}
