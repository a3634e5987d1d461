package keys;

import options.Option;

/**
 * The options naming what a configuration is for.
 */
public final class TargetOptions {
    public static final Option TARGET_NAME = new Option("target.name");
    public static final Option TARGET_CLASS = new Option("target.class");

    private TargetOptions() {
    }
}
