/*
 * Orders options lexicographically by id; a null id throws NullPointerException.
 */
package options;

import java.util.Comparator;

public final class ConfigOrder {
    /**
     * Orders options by id.
     */
    public static final Comparator<Option> COMPARATOR = Comparator.comparing(option -> option.id);

    private ConfigOrder() {
    }
}
