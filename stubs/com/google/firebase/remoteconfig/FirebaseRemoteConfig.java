// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), which
// is not served. It keeps the defaults it is given and answers get* from the activated values, then
// the defaults. A fetch reaches no server and completes unsuccessfully, unless the system property
// "firebase.remoteconfig.values" names a local JSON file of {"key": value}; then the fetch activates
// those values (a JSON object or array value is kept as its JSON text).
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String VALUES_FILE_PROPERTY = "firebase.remoteconfig.values";
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the map's values. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Succeeds with true only when the values file named by the system property was read. */
    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(VALUES_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forException(new Exception("Remote Config fetch failed: no server is reachable."));
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            synchronized (this) {
                activated.clear();
                activated.putAll(values);
            }
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized long getLong(String key) {
        for (Map<String, String> source : new Map[]{activated, defaults}) {
            if (source.containsKey(key)) {
                try {
                    return Long.parseLong(source.get(key).trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        Log.w(TAG, String.format("No value of type '%s' exists for parameter key '%s'.", "Long", key));
        return 0L;
    }
}
