package options;

import java.util.TreeMap;

/**
 * A configuration of option values that can be changed.
 */
public final class MutableConfig {
    private final TreeMap<Option, Object> values;

    public MutableConfig(TreeMap<Option, Object> values) {
        this.values = values;
    }

    /**
     * Throws IllegalArgumentException when the option has no value.
     */
    public Object retrieve(Option option) {
        if (!values.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return values.get(option);
    }

    public void insert(Option option, Object value) {
        values.put(option, value);
    }
}
