package measurement;

/**
 * The measurement settings of an app. Nothing overrides them here, so each has its default value.
 */
public final class Settings {
    public long getLongValue(String appId, ConfigKeys key) {
        return key.defaultValue;
    }
}
