package co.talnenex.cake.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public class PreferencesManager {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns null when the key is unset.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns 0 when the key is unset.
     */
    public static int getInt(Context context, String key) {
        // A stored 0 and an unset key read the same.
        return getPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
