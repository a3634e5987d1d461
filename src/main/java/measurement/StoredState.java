/*
 * Wraps two SharedPreferences entries, last_url and last_url_time, in small typed accessors, each
 * bound to one preferences object and key. Every setter writes through apply, which updates the
 * in-memory value at once and commits to disk in the background.
 */
package measurement;

import android.content.SharedPreferences;

/**
 * The measurement state kept in preferences: the last URL logged and when.
 */
public final class StoredState {
    public final StringValue lastUrl;
    public final TimeValue lastUrlTime;

    public StoredState(SharedPreferences preferences) {
        this.lastUrl = new StringValue(preferences, "last_url");
        this.lastUrlTime = new TimeValue(preferences, "last_url_time");
    }

    public static final class StringValue {
        private final SharedPreferences preferences;
        private final String key;

        StringValue(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public void set(String value) {
            // A read straight after this call already sees the new string, even before it reaches
            // disk.
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * A time in milliseconds; 0 when none was stored.
     */
    public static final class TimeValue {
        private final SharedPreferences preferences;
        private final String key;

        TimeValue(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public long getTime() {
            return preferences.getLong(key, 0L);
        }

        /**
         * Writing 0 cannot be told apart from never writing, since getTime returns 0 for a missing
         * entry.
         */
        public void setTime(long time) {
            preferences.edit().putLong(key, time).apply();
        }
    }
}
