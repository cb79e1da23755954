package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.auth.PreferenceStorage;

import prefs.ChatPrefs;

/**
 * The chat's key-value settings (FONT_SIZE, GALARM, push ids, HIDE_ANSWER_*, chat_me_notify, drafts, ...), kept as
 * strings in the app's own preferences, the ones sign-in writes too (token_auth, login), which the chat reads
 * through this storage. A missing key reads as "".
 */
public class ChatStorage implements ChatPrefs {
    public final SharedPreferences preferences;

    public ChatStorage(Context context) {
        preferences = new PreferenceStorage(context).getPrefs();
    }

    @Override
    public String getString(String key) {
        String value = preferences.getString(key, "");
        return value == null ? "" : value;
    }

    public String getValue(String key) {
        return getString(key);
    }

    /** "1" and "true" are true, "0" and "false" false; anything else gives the default. */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        if (value.equals("1") || value.equalsIgnoreCase("true")) {
            return true;
        }
        if (value.equals("0") || value.equalsIgnoreCase("false")) {
            return false;
        }
        return defaultValue;
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }
}
