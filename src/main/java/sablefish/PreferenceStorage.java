package sablefish;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Backend for "sp" keys: one SharedPreferences file holds every composed entry as a string.
 */
public class PreferenceStorage {
    private static final String NAME = "cache_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    // Returns null for a missing key.
    public static String read(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static boolean write(Context context, String key, String value) {
        return preferences(context).edit().putString(key, value).commit();
    }

    public static boolean remove(Context context, String key) {
        return preferences(context).edit().remove(key).commit();
    }
}
