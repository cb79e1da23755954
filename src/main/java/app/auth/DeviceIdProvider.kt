/*
 * Supplies the install id from AppSettings as text; reset replaces it with a random UUID saved
 * under "id_install".
 */
package app.auth

import app.callback.TextSource
import settings.AppSettings
import java.util.UUID

class DeviceIdProvider(val settings: AppSettings) : TextSource {
    override fun readText(): String {
        return settings.installId()
    }

    /** Stores a fresh random install id. */
    override fun reset() {
        val id = UUID.randomUUID().toString()
        val editor = settings.prefs.edit()
        editor.putString("id_install", id)
        editor.apply()
    }
}
