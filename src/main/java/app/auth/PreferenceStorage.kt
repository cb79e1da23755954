package app.auth

import android.content.Context
import android.content.SharedPreferences

class PreferenceStorage(context: Context) {
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("run_auth", 0)

    /** Whether the first-run tour was shown (key "tour"); MainContent shows the tabs once it is. */
    val tourShown: kh.x0_2 = kh.m0_2.b(prefs.getBoolean("tour", false))

    /** Marks the first-run tour shown: stored under "tour", and tourShown turns true. */
    fun complete() {
        prefs.edit().putBoolean("tour", true).apply()
        tourShown.value = true
    }

    /** Returns the stored value, or an empty string when nothing is stored. */
    fun read(key: String): String {
        val string = prefs.getString(key, "")
        // This guards the platform-typed result. As a result, an empty string stands for both an
        // absent key and a stored empty value.
        if (string == null) {
            return ""
        }
        return string
    }

    /** Stores the value; null is stored as an empty string. */
    fun write(key: String, value: String?) {
        val editor = prefs.edit()
        // After this write, null and an empty string cannot be told apart.
        editor.putString(key, value ?: "")
        editor.apply()
    }
}
