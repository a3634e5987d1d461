/*
 * Holds one app-wide, immutable list whose single entry is FlagProvider.INSTANCE.
 */
package app.util;

import java.util.Collections;
import java.util.List;

/**
 * The app's flags.
 */
public final class FlagRegistry {
    public static final List FLAGS = Collections.singletonList(FlagProvider.INSTANCE);

    private FlagRegistry() {
    }
}
