package settings

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * The app's own preferences (install id, sync and pro flags such as all_load, program_version,
 * is_pro_coupon): the same run_auth file the session lives in, so a sign-out clears them together.
 */
class AppSettings(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("run_auth", Context.MODE_PRIVATE)
    val preferences: SharedPreferences get() = prefs

    /** The id of this install, made once and kept until DeviceIdProvider.reset writes a new one. */
    fun installId(): String {
        prefs.getString("id_install", "")?.takeIf { it.isNotEmpty() }?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString("id_install", id).apply()
        return id
    }
}
