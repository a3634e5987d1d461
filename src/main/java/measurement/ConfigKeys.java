package measurement;

/**
 * A measurement setting, with its default value.
 */
public final class ConfigKeys {
    /**
     * Inactivity after which a session ends: 30 minutes.
     */
    public static final ConfigKeys SESSION_TIMEOUT = new ConfigKeys("session_timeout", 30 * 60 * 1000L);

    public final String name;
    public final long defaultValue;

    private ConfigKeys(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
