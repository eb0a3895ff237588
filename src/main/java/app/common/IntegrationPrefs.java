/*
 * Wraps a private SharedPreferences file named ceo_integration behind a process-wide instance.
 * initialize must run before getInstance, which otherwise throws IllegalStateException, and any
 * initialize call after the first is ignored.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class IntegrationPrefs {
    public static IntegrationPrefs instance;
    public final SharedPreferences prefs;

    public IntegrationPrefs(Context context) {
        prefs = context.getSharedPreferences("ceo_integration", Context.MODE_PRIVATE);
    }

    public static synchronized IntegrationPrefs getInstance() {
        if (instance == null) {
            throw new IllegalStateException(IntegrationPrefs.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new IntegrationPrefs(context);
        }
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // dropped.
        prefs.edit().putString(key, value).commit();
    }
}
