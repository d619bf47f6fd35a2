/*
 * Keeps one private SharedPreferences file, live_preferences, behind a singleton that init
 * creates, so getInstance returns null until LiveApplication.onCreate has run. Writes go through
 * apply, which saves asynchronously, and each getter returns a fixed default for a missing key.
 */
package cn.evladex.live;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. Keys: config_v and gift_v (versions of the stored config and gifts),
 * rong_token (the IM token), allow_push, and user (the session, see SessionManager).
 */
public final class PreferenceHelper {

    private static PreferenceHelper instance;

    /**
     * Public, so callers can read or edit the file directly as well as through put and the
     * getters.
     */
    public SharedPreferences sharedPreferences;

    private PreferenceHelper(Context context) {
        sharedPreferences = context.getSharedPreferences("live_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Called once from LiveApplication.onCreate.
     */
    static void init(Context context) {
        instance = new PreferenceHelper(context);
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    /**
     * Stores an Integer or Boolean as such, anything else as its string.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only Integer and Boolean keep their type. A Long 5L is stored as the string "5" and null
        // as "null", so both have to be read back with getString.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 0 when the key was never stored.
     */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
